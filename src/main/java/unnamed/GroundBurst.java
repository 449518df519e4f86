package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A burst that grows from the ground for eight ticks, then shows its damage.
 */
public class GroundBurst extends Bubble {
    private int damage;
    private int ticks;

    public GroundBurst(int x, int y, int damage) {
        this.x = x;
        this.y = y;
        this.damage = damage;
    }

    public void update() {
        if (++ticks == 8) {
            finished = true;
            if (damage != 0 && damage != 2000000)
                Game.scene.showText("-" + damage, 0, x, y - 15, 1, -2);
        }
    }

    public void render(Graphics g) {
        g.setColor(0xFF6020);
        g.drawArc(x - ticks * 2, y - ticks, ticks << 2, ticks << 1, 0, 360);
    }
}
