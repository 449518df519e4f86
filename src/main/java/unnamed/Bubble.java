package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the small things that float over the map: one-shot effects spawned by EffectManager,
 * TimedEffect, FloatingNumber, Particle and the speech, emote and name bubbles. A plain Bubble
 * plays the frames of its effect type once and is then finished.
 */
public class Bubble {
    /**
     * Frame lists per effect type. Art is missing, so each frame is drawn as a placeholder ring
     * whose size follows the frame number.
     */
    public static int[][] frameSets = new int[40][];
    public int x;
    public int y;
    public int effectType;
    public int frame;
    public boolean finished;
    public short power;

    static {
        for (int i = 0; i < frameSets.length; i++)
            frameSets[i] = new int[] {0, 1, 2, 3};
    }

    public Bubble() {
    }

    public Bubble(int type, int x, int y) {
        this.effectType = type;
        this.x = x;
        this.y = y;
    }

    public void setPower(short power) {
        this.power = power;
    }

    public void update() {
        if (++frame >= frameSets[effectType].length) {
            frame = frameSets[effectType].length - 1;
            finished = true;
        }
    }

    public void render(Graphics g) {
        int r = 3 + frameSets[effectType][frame] * 2;
        g.setColor(0xFFC040 ^ (effectType * 0x10301));
        g.drawArc(x - r, y - r, r << 1, r << 1, 0, 360);
    }
}
