package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Damage waiting on a unit. When its ticks run out it is expired, and the unit shows the amount.
 * Kind 1 holds the unit in place while it lasts.
 */
public class Effect {
    public int kind;
    public int amount;
    private int ticks;

    public Effect(int kind, int amount, int ticks) {
        this.kind = kind;
        this.amount = amount;
        this.ticks = ticks;
    }

    public void update() {
        ticks--;
    }

    public boolean isExpired() {
        return ticks <= 0;
    }

    public void render(Graphics g, int x, int y) {
        g.setColor(kind == 1 ? 0x40A0FF : 0xA040FF);
        g.drawArc(x - 8, y - 24 - (ticks & 3), 16, 16, 0, 360);
    }
}
