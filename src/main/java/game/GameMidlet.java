/*
 * Boots the MIDlet and offers static helpers that the rest of the game calls through the shared
 * instance. The constructor stores itself in instance, builds the canvas, shows it and runs its
 * init, and only then marks the current asset set ready, so the helpers depend on construction
 * having run. fetchText does a blocking HTTP GET and returns the body as UTF-8 text.
 * openPlatformUrl hands a URL to the device and exits, and sendSmsAsync moves message sending onto
 * a thread of its own.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    public static unnamed.Game canvas;
    public static GameMidlet instance;

    public static String version = "2.7.3";
    public static String sessionToken = "";
    public static String serverId = "1";
    public static String lastRankId = "-1";
    public static String lastEventId = "-1";
    public static int frameRate = 60;
    public static boolean paused = false;

    public GameMidlet() {
        // instance must be set first, because getDisplay on the following lines and the static
        // helpers all read it.
        instance = this;
        canvas = new unnamed.Game();
        Display.getDisplay(instance).setCurrent(canvas);
        canvas.init();
        unnamed.Assets.current.ready = true;
    }

    public static String fetchText(String url) {
        HttpConnection conn = null;
        DataInputStream in = null;
        try {
            conn = (HttpConnection)Connector.open(url);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "//text plain");
            conn.setRequestProperty("Connection", "close");
            // Any status other than 200 yields null, the same result as an I/O failure, so callers
            // cannot tell the two apart.
            if (conn.getResponseCode() != HttpConnection.HTTP_OK) return null;
            String result = "";
            in = conn.openDataInputStream();
            int len = (int)conn.getLength();
            // When the response has no Content-Length, getLength returns -1 and the method returns
            // an empty string without reading the stream; otherwise readFully reads exactly len
            // bytes, so a length of 12 fills a 12-byte buffer.
            if (len != -1) {
                byte[] buf = new byte[len];
                in.readFully(buf);
                result = new String(buf, "UTF-8");
            }
            return result;
        } catch (IOException ex) {
            return null;
        } finally {
            // Failures while closing are ignored, so they never replace the return value already
            // chosen.
            try {
                if (in != null) in.close();
                if (conn != null) conn.close();
            } catch (IOException ex) {
            }
        }
    }

    protected void startApp() {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static void openPlatformUrl(String url) {
        try {
            // Once the request is handed to the platform, the MIDlet asks to be shut down; an
            // exception skips any remaining step silently.
            instance.platformRequest(url);
            instance.notifyDestroyed();
        } catch (Exception ex) {
        }
    }

    public static void sendSmsAsync(String message, String recipient, unnamed.Action onSuccess, unnamed.Action onFailure) {
        // Each call starts a new thread, and the callbacks run on that thread; SmsSender takes the
        // recipient first and the text second, the reverse of this method's parameter order.
        new Thread(new SmsSender(recipient, message, onSuccess, onFailure)).start();
    }
}
