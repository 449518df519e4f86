/*
 * Stand-in for org.microemu.cldc.sms.Connection of microemu-jsr-120 2.0.3, the phone's SMS
 * connection, whose methods there all return null. MicroEmulator's ConnectorImpl opens "sms://..."
 * by loading the class org.microemu.cldc.sms.Connection by name and calling openConnection; this
 * file is compiled into target/classes, which comes before the jar on the classpath, so this class
 * is the one loaded. It takes each text message and records its address and text: in SENT, and as a
 * line "address<TAB>text" appended to the file named by the system property sms.outbox
 * (default target/sms-outbox.txt).
 */
package org.microemu.cldc.sms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {
    /** Every message sent in this JVM, oldest first. */
    public static final List<TextMessage> SENT = Collections.synchronizedList(new ArrayList<TextMessage>());

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        return this;
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) throw new IllegalArgumentException("only text messages: " + type);
        return new Text();
    }

    /** Refuses any address but sms:// with a phone number (digits, an optional + and :port). */
    public void send(Message message) throws IOException {
        String address = message.getAddress();
        if (address == null || !address.matches("sms://\\+?[0-9]+(:[0-9]+)?"))
            throw new IllegalArgumentException("not a phone number: " + address);
        String text = ((TextMessage) message).getPayloadText();
        File file = new File(System.getProperty("sms.outbox", "target/sms-outbox.txt"));
        synchronized (SENT) {
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
                out.write(address + "\t" + String.valueOf(text).replace("\\", "\\\\").replace("\n", "\\n") + "\n");
            }
            SENT.add((TextMessage) message);
        }
    }

    public Message newMessage(String type, String address) {
        throw new UnsupportedOperationException();
    }

    public int numberOfSegments(Message message) {
        throw new UnsupportedOperationException();
    }

    public Message receive() throws IOException {
        throw new IOException("the SMS stand-in only sends");
    }

    public void setMessageListener(MessageListener listener) throws IOException {
        throw new IOException("the SMS stand-in only sends");
    }

    public void close() {
    }

    private static final class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }

        public Date getTimestamp() {
            return null;
        }
    }
}
