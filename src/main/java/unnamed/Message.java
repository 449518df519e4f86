package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message of the game protocol: a command byte and its fields. An outgoing message is filled
 * through writer(); an incoming one is read through reader().
 */
public class Message {
    public byte command;
    private ByteArrayOutputStream out;
    private DataOutputStream writer;
    private DataInputStream reader;

    public Message(int command) {
        this.command = (byte) command;
        out = new ByteArrayOutputStream();
        writer = new DataOutputStream(out);
    }

    public Message(int command, byte[] data) {
        this.command = (byte) command;
        reader = new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataOutputStream writer() {
        return writer;
    }

    public DataInputStream reader() {
        return reader;
    }

    public byte[] getData() {
        return out.toByteArray();
    }

    /**
     * Drops the fields written so far.
     */
    public void cleanup() {
        out.reset();
    }
}
