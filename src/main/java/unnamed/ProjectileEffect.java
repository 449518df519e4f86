package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A shot flying from (x, y) to its target. On arrival it shows its labels (damage, then status)
 * over the target, marks the hit and is finished. An angled shot first flies a few ticks along
 * its angle, then turns to the target.
 */
public class ProjectileEffect extends Bubble {
    public String[] labels = new String[2];
    protected Unit target;
    protected int style;
    private int angle = -1;
    private int ticks;
    private int speed = 9;

    public ProjectileEffect(int x, int y, Unit from, Unit target, byte style) {
        this.x = x;
        this.y = y;
        this.target = target;
        this.style = style;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void update() {
        ticks++;
        int tx = target.x;
        int ty = target.y - 15;
        if (angle >= 0 && ticks <= 4) {
            x += speed * MathUtil.cos(angle) >> 10;
            y -= speed * MathUtil.sin(angle) >> 10;
            return;
        }
        int d = MathUtil.distance(x, y, tx, ty);
        if (d <= speed || ticks > 60) {
            x = tx;
            y = ty;
            arrive();
            return;
        }
        x += (tx - x) * speed / d;
        y += (ty - y) * speed / d;
    }

    protected void arrive() {
        finished = true;
        target.hitPending = false;
        target.hitState = 2;
        if (labels[0] != null)
            Game.scene.showText(labels[0], 0, target.x, target.y - 15, 1, -2);
        if (labels[1] != null)
            Game.scene.showText(labels[1], 0, target.x, target.y - 15, 2, -2);
        EffectManager.spawnEffect(target.x, target.y - 15, 10 + style);
    }

    public void render(Graphics g) {
        g.setColor(0xFFE080 ^ (style * 0x203010));
        g.fillArc(x - 3, y - 3, 6, 6, 0, 360);
    }
}
