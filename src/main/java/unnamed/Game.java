package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas and static hub: it loads the assets, makes the scene, connects to the server
 * and runs the loop that advances tick, hands the server's messages to the handler, updates the
 * current screen and repaints. Keys go to the dialog shown, else to the current screen.
 */
public class Game extends Canvas implements Runnable {
    public static final int KEY_LEFT_SOFT = 12;
    public static final int KEY_RIGHT_SOFT = 13;
    public static int tick;
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static Options scene;
    /** The screen shown and given the keys. */
    public static Screen input;
    public static Dialog dialog;
    public static Dialog menu = new Dialog();
    public static Dialog inputDialog = new Dialog();
    /** Number keys held down, by digit. */
    public static boolean[] keys = new boolean[10];
    public static boolean running;

    public Game() {
        setFullScreenMode(true);
    }

    public void init() {
        screenWidth = getWidth();
        screenHeight = getHeight();
        Assets.load();
        GameState.skillLevels = new byte[11];
        scene = new Options();
        scene.player = new GameState();
        input = scene;
        Packet.getInstance().connection.open(Settings.serverAddress());
        Packet.getInstance().requestSelf();
        running = true;
        new Thread(this).start();
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            if (!game.GameMidlet.paused) {
                tick++;
                Packet.getInstance().connection.dispatch();
                if (dialog != null)
                    dialog.update();
                input.update();
                repaint();
            }
            long wait = 1000 / game.GameMidlet.frameRate - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException ex) {
            }
        }
    }

    protected void paint(Graphics g) {
        screenWidth = getWidth();
        screenHeight = getHeight();
        g.setClip(0, 0, screenWidth, screenHeight);
        input.paint(g);
        g.setClip(0, 0, screenWidth, screenHeight);
        if (dialog != null)
            dialog.paint(g);
    }

    /**
     * Number keys keep their digit, the arrows become 2, 8, 4 and 6 and fire becomes 5.
     */
    private int toKey(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            return keyCode - KEY_NUM0;
        if (keyCode == -6)
            return KEY_LEFT_SOFT;
        if (keyCode == -7)
            return KEY_RIGHT_SOFT;
        if (keyCode == KEY_STAR)
            return 10;
        if (keyCode == KEY_POUND)
            return 11;
        int action = 0;
        try {
            action = getGameAction(keyCode);
        } catch (Exception ex) {
        }
        switch (action) {
        case UP:
            return 2;
        case DOWN:
            return 8;
        case LEFT:
            return 4;
        case RIGHT:
            return 6;
        case FIRE:
            return 5;
        }
        return -1;
    }

    protected void keyPressed(int keyCode) {
        int key = toKey(keyCode);
        if (key >= 0 && key < 10)
            keys[key] = true;
        if (dialog != null) {
            if (dialog.field != null && key != KEY_LEFT_SOFT && key != KEY_RIGHT_SOFT)
                dialog.field.keyPressed(keyCode);
            else
                dialog.handleKey(key);
        } else if (input.active) {
            input.handleKey(key);
        }
    }

    protected void keyReleased(int keyCode) {
        int key = toKey(keyCode);
        if (key >= 0 && key < 10)
            keys[key] = false;
    }

    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    public static void showMessage(String text) {
        dialog = new Dialog(text, null, new MenuItem("OK", new Dialog.CloseAction()));
    }

    /**
     * A notice shown until the server's answer hides it; a cancellable one has a close key.
     */
    public static void showWaiting(String text, boolean cancellable) {
        dialog = new Dialog(text, null, cancellable ? new MenuItem("Đóng", new Dialog.CloseAction()) : null);
        dialog.waiting = true;
    }

    /**
     * The server has answered: a waiting notice, if one is shown, goes away.
     */
    public static void endWaiting() {
        if (dialog != null && dialog.waiting)
            dialog = null;
    }

    public static void showConfirm(String text, Action yes, Action no) {
        dialog = new Dialog(text, new MenuItem("Có", yes), new MenuItem("Không", no));
    }

    public static void hideDialog() {
        dialog = null;
    }

    /**
     * Leaves any panel for the scene.
     */
    public static void returnToGame() {
        dialog = null;
        input = scene;
    }
}
