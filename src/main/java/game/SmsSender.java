/*
 * Sends one text message on a worker thread and reports the outcome through one of two callbacks.
 * run opens a message connection to the address, builds a text message addressed to it, sends it
 * and then calls onSuccess; any exception in those steps calls onFailure instead, and the
 * connection is closed in either case.
 */
package game;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private final unnamed.Action onSuccess;
    private final unnamed.Action onFailure;

    SmsSender(String address, String text, unnamed.Action onSuccess, unnamed.Action onFailure) {
        this.address = address;
        this.text = text;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    public final void run() {
        MessageConnection conn = null;
        try {
            conn = (MessageConnection) Connector.open(address);
            TextMessage msg = (TextMessage) conn.newMessage("text");
            msg.setAddress(address);
            msg.setPayloadText(text);
            conn.send(msg);
            // onSuccess runs inside the try, so an exception thrown by it also triggers onFailure.
            onSuccess.run();
        } catch (Exception ex) {
            onFailure.run();
        } finally {
            try {
                if (conn != null) conn.close();
            } catch (Exception ex) {
            }
        }
    }
}
