/*
 * Checks GameMidlet.sendSmsAsync, which sends a text and then runs a success or a failure
 * callback. The callbacks report through a blocking queue that the test polls. The emulator's SMS
 * connection keeps every sent message in Connection.SENT.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.wireless.messaging.TextMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class SmsTest {
    private final BlockingQueue<String> ran = new LinkedBlockingQueue<String>();

    @BeforeClass
    public static void startEmulator() {
        Emulator.start();
    }

    private String next() throws InterruptedException {
        // Gives null after ten seconds, so a callback that never runs fails the assertion instead
        // of hanging the test.
        return ran.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void successRunsAfterTheStandInRecordedTheMessage() throws InterruptedException {
        GameMidlet.sendSmsAsync("code 42", "sms://+15550100", () -> {
            // The last sent message is read inside the callback, which shows it was recorded
            // before success ran.
            TextMessage last = Connection.SENT.get(Connection.SENT.size() - 1);
            ran.add("success " + last.getAddress() + " " + last.getPayloadText());
        }, () -> ran.add("failure"));
        assertEquals("success sms://+15550100 code 42", next());
    }

    @Test
    public void failureRunsWhenSendThrows() throws InterruptedException {
        int sent = Connection.SENT.size();
        GameMidlet.sendSmsAsync("code 43", "sms://nobody", () -> ran.add("success"), () -> ran.add("failure"));
        assertEquals("failure", next());
        // An unchanged count shows that a failing send recorded nothing.
        assertEquals(sent, Connection.SENT.size());
    }

    @Test
    public void failureRunsWhenSuccessThrows() throws InterruptedException {
        GameMidlet.sendSmsAsync("code 44", "sms://5550101", () -> {
            ran.add("success");
            throw new IllegalStateException("callback failed");
        }, () -> ran.add("failure"));
        assertEquals("success", next());
        // An exception thrown by the success callback makes the failure callback run as well, so
        // one send can run both.
        assertEquals("failure", next());
    }
}
