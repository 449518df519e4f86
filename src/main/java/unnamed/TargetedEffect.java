package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A spell that rises from (x, y) onto its target and bursts there with its labels. altStyle draws
 * it as a falling beam instead of a ball.
 */
public class TargetedEffect extends ProjectileEffect {
    public boolean altStyle;

    public TargetedEffect(int x, int y, Unit target, int style, boolean labelled) {
        super(x, y, null, target, (byte) style);
    }

    public void render(Graphics g) {
        g.setColor(altStyle ? 0x80FFFF : 0xFF80FF);
        if (altStyle)
            g.drawLine(x, y - 30, x, y);
        else
            g.fillArc(x - 4, y - 4, 8, 8, 0, 360);
    }
}
