package game;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Test helper: starts the real program, game.GameMidlet, in MicroEmulator without a window, in
 * this JVM, once, against the game-server stand-in started on a free loopback port. Headless.main builds the MIDlet (its constructor runs Game.init) and calls
 * startApp on the thread that calls it, then returns; it runs on its own daemon thread here so a
 * blocking init shows up as a timeout. After start returns, RecordStore, Connector and Display
 * calls work from any thread: with no MIDlet context of its own, a thread gets the current
 * MIDlet's, which startApp has set.
 */
public final class Emulator {
    private static final long TIMEOUT_MS = 60000;
    private static Thread thread;
    private static volatile String error;

    private Emulator() {
    }

    /** Starts the program on the first call; fails if it is not up and ready within the timeout. */
    public static synchronized void start() {
        if (thread == null) {
            try {
                stubs.GameServer server = stubs.GameServer.start(0, "stubs/server-data.txt");
                System.setProperty("server.port", String.valueOf(server.port()));
            } catch (java.io.IOException ex) {
                throw new AssertionError(ex);
            }
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
            Message.addListener((level, title, text, ex) -> {
                if (level == Message.ERROR && error == null) error = title + ": " + text;
            });
            thread = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.GameMidlet"}), "emulator");
            thread.setDaemon(true);
            thread.start();
        }
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!started()) {
            if (!thread.isAlive() && !started()) throw new AssertionError("game.GameMidlet did not start: " + error);
            if (System.currentTimeMillis() > end) throw new AssertionError("game.GameMidlet not ready after " + TIMEOUT_MS + " ms: " + error);
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }

    /** Waits up to ten seconds for the condition, which the game loop makes true. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }

    private static boolean started() {
        return GameMidlet.instance != null && MIDletBridge.getCurrentMIDlet() == GameMidlet.instance
                && unnamed.Assets.current != null && unnamed.Assets.current.ready;
    }
}
