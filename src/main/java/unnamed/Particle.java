/*
 * A falling sprite owned by a ParticleSpawner. It starts 50 to the right of and 150 above its
 * landing point and speeds up toward it. While flying it lives in EffectManager.effects. Within 20
 * of the target it snaps to landY, moves to groundEffects and counts frames 4 to 11 before
 * removing itself. render draws a 13 by 15 cell from the owner's sprite, picking the cell row as
 * frame / 3.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class Particle extends Bubble
{
    private ParticleSpawner owner;
    private boolean landed;
    private int landX;
    private int landY;
    private int angle;
    private byte speed;
    private byte frame;
    
    public Particle(final ParticleSpawner owner, final int landX, int landY) {
        this.owner = owner;
        this.frame = 0;
        // The landing point is raised by 10 before it is stored.
        landY -= 10;
        this.landX = landX;
        this.landY = landY;
        this.x = landX + 50;
        this.y = landY - 150;
        this.speed = (byte)(5 + GameData.random(10));
        // The y difference is negated here and again in stepY, so the angle works with y pointing
        // up while the x and y fields keep screen direction.
        this.angle = MathUtil.angleOf(landX - this.x, -(landY - this.y));
    }
    
    @Override
    public final void update() {
        if (!this.landed) {
            // Shifting by 10 removes the 1024 fixed-point scale of cos and sin. speed grows by 2
            // per step, so the steps get longer as the particle falls.
            final int stepX = this.speed * MathUtil.cos(this.angle) >> 10;
            final int stepY = -(this.speed * MathUtil.sin(this.angle)) >> 10;
            this.speed += 2;
            this.x += stepX;
            this.y += stepY;
            // once close to its target, move to the ground layer and play the splash frames
            if (MathUtil.distance(this.x, this.y, this.landX, this.landY) <= 20) {
                this.y = this.landY;
                this.frame = 4;
                this.landed = true;
                (EffectManager.groundEffects).addElement(this);
                (EffectManager.effects).removeElement(this);
            }
        }
        else {
            ++this.frame;
            // frame / 3 maps 0 to row 0 in flight, then 4 and 5 to row 1, 6 to 8 to row 2, and 9
            // to 11 to row 3.
            if (this.frame >= 12) {
                (EffectManager.groundEffects).removeElement(this);
            }
        }
    }
    
    @Override
    public final void render(final Graphics graphics) {
        graphics.drawRegion(this.owner.sprite, 0, 15 * (this.frame / 3), 13, 15, 0, this.x, this.y, 3);
    }
}
