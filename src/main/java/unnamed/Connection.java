package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The socket to the game server. Each message goes as its command byte, a 4-byte length and the
 * fields. A reader thread queues what arrives, and the game loop hands it to the handler.
 */
public class Connection implements Runnable {
    private StreamConnection socket;
    private DataOutputStream out;
    private DataInputStream in;
    private final Vector incoming = new Vector();
    public boolean connected;

    public void open(String address) {
        try {
            socket = (StreamConnection) Connector.open(address);
            out = socket.openDataOutputStream();
            in = socket.openDataInputStream();
            connected = true;
            new Thread(this).start();
        } catch (Exception ex) {
            System.out.println("connect failed " + address + " " + ex);
        }
    }

    public void send(Message m) {
        if (!connected)
            return;
        try {
            byte[] data = m.getData();
            synchronized (this) {
                out.writeByte(m.command);
                out.writeInt(data.length);
                out.write(data);
                out.flush();
            }
        } catch (Exception ex) {
            connected = false;
        }
    }

    public void run() {
        try {
            while (connected) {
                byte cmd = in.readByte();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                synchronized (incoming) {
                    incoming.addElement(new Message(cmd, data));
                }
            }
        } catch (Exception ex) {
            connected = false;
        }
    }

    /**
     * Hands every queued message to the handler, in arrival order.
     */
    public void dispatch() {
        while (true) {
            Message m;
            synchronized (incoming) {
                if (incoming.size() == 0)
                    return;
                m = (Message) incoming.elementAt(0);
                incoming.removeElementAt(0);
            }
            try {
                MessageHandler.handle(m);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
