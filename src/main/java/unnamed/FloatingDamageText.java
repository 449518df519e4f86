package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Falling marker effect. It starts at a jittered point and drops faster each tick. Once it passes
 * 15 pixels above the target's posY, it removes itself from EffectManager and spawns effect 30. It
 * then shows flying text: "-" plus the damage, or "MISS" when damage is 0.
 */
final class FloatingDamageText extends Effect {
    private int x;
    /**
     * Set by the caller after construction. A value of 0 produces the MISS text.
     */
    int damage;
    private Actor target;
    private int[] regions = new int[]{0, 0, 24, 24};
    private int fallSpeed = 5;
    private int y;

    public FloatingDamageText(SkillEffect owner, int x, int y, Actor target) {
        // randomRange is given x plus or minus 15 and y plus or minus 20, so each marker starts at
        // a different spot around the hit.
        this.x = GameCanvas.randomRange(x - 15, x + 15);
        this.y = GameCanvas.randomRange(y - 20, y + 20);
        this.target = target;
    }

    @Override
    public final void update() {
        // fallSpeed starts at 5 and grows by 2 each tick, so the marker moves 5, 7, then 9 pixels,
        // 21 in total after three ticks.
        this.y += this.fallSpeed;
        this.fallSpeed += 2;
        if (this.y > this.target.posY - 15) {
            EffectManager.effects.removeElement(this);
            EffectManager.spawn(this.x, this.y - 5, 30);
            if (this.damage != 0) {
                GameCanvas.game.addFlyingText("-" + this.damage, 0, this.x, this.y - 15, 1, -2);
            } else {
                GameCanvas.game.addFlyingText("MISS", 0, this.x, this.y - 15, 1, -2);
            }
        }
    }

    public final void paint(Graphics g) {
        if (Resources.getImage(4) != null) {
            // Transform 5 rotates the 24x24 region by 90 degrees. Anchor 3 (HCENTER|VCENTER)
            // centres it on x, y.
            g.drawRegion(Resources.images[4], this.regions[0], this.regions[1], this.regions[2], this.regions[3], 5, this.x, this.y, 3);
        }
    }

}
