/*
 * Draws a lightning chain from the caster through each target in vector order. The bolt flickers
 * between two colours on alternate ticks and is finished after ten updates.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Lightning from the caster to each target for ten ticks.
 */
public class ChainEffect extends Bubble {
    private Vector targets;
    private Unit from;
    private int ticks;

    public ChainEffect(Vector targets, Unit from) {
        this.targets = targets;
        this.from = from;
    }

    public void update() {
        if (++ticks >= 10)
            finished = true;
    }

    public void render(Graphics g) {
        g.setColor((ticks & 1) == 0 ? 0xFFFFFF : 0x80C0FF);
        int px = from.x;
        int py = from.y - 15;
        for (int i = 0; i < targets.size(); i++) {
            Unit u = (Unit) targets.elementAt(i);
            // random(9) gives 0 to 8, so each hop bends at a midpoint shifted by -4 to 4 pixels.
            // It is picked anew on every paint, which makes the bolt jitter.
            int mx = (px + u.x) / 2 + GameData.random(9) - 4;
            int my = (py + u.y - 15) / 2 + GameData.random(9) - 4;
            g.drawLine(px, py, mx, my);
            g.drawLine(mx, my, u.x, u.y - 15);
            // The next hop starts at this target, so targets A then B draw caster to A, then A to
            // B.
            px = u.x;
            py = u.y - 15;
        }
    }
}
