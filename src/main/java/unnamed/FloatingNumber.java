/*
 * A Bubble that falls from a random point near a given center onto a target while showing a damage
 * number. update moves it down by velocityY, which grows by 2 per call. Once it is lower than 15
 * above the target's y, it removes itself and spawns effect 30. render draws a 24 by 24 region of
 * image 4 at its position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FloatingNumber extends Bubble
{
    private int screenX;
    private int screenY;
    private int velocityY;
    private Unit target;
    private int[] frameRect;
    int damage;
    
    public FloatingNumber(final RepeatShotEffect repeatShotEffect, final int centerX, final int centerY, final Unit target) {
        this.velocityY = 5;
        this.frameRect = new int[] { 0, 0, 24, 24 };
        // Starts within 15 of centerX and 20 of centerY. damage is assigned by the caller after
        // construction; if left at 0, MISS is shown.
        this.screenX = NumberFormatter.randomBetween(centerX - 15, centerX + 15);
        this.screenY = NumberFormatter.randomBetween(centerY - 20, centerY + 20);
        this.target = target;
    }
    
    @Override
    public final void update() {
        this.screenY += this.velocityY;
        // Falls 5, then 7, then 9 per call, so after three calls it is 21 lower.
        this.velocityY += 2;
        if (this.screenY > this.target.y - 15) {
            (EffectManager.effects).removeElement(this);
            EffectManager.spawnEffect(this.screenX, this.screenY - 5, 30);
        }
        // Text is shown on every call, including the one that removes the bubble.
        if (this.damage != 0) {
            ((Options)Game.scene).showText("-" + this.damage, 0, this.screenX, this.screenY - 15, 1, -2);
        }
        else {
            ((Options)Game.scene).showText("MISS", 0, this.screenX, this.screenY - 15, 1, -2);
        }
    }
    
    @Override
    public final void render(final Graphics graphics) {
        if (GameData.getImage(4) != null) {
            graphics.drawRegion(GameData.getImage(4), this.frameRect[0], this.frameRect[1], this.frameRect[2], this.frameRect[3], 5, this.screenX, this.screenY, 3);
        }
    }
}
