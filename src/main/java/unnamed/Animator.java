package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Frame-by-frame body animation for units whose sprite has its own frames. Modes follow the unit
 * state: 0 idle, 1 walk, 2 attack. The tables are indexed [id][direction][step].
 */
public class Animator {
    public static byte[][][] idleFrames = new byte[1][4][] ;
    public static byte[][][] walkFrames = new byte[1][4][];
    public static byte[][][] attackFrames = new byte[1][4][];
    /** Non-null where the animation id has frames. */
    public static Object[] hasFrames = new Object[1];
    public int id;
    public int mode;
    public int frame;
    public int direction;
    public int current;

    public void render(Graphics g, int x, int y) {
        g.setColor(0xFFFFFF);
        g.fillRect(x - 8, y - 24 - (current & 1), 16, 24);
    }
}
