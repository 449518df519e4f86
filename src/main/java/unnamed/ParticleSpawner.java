/*
 * Showers Particle objects onto targets while a GameState unit plays its attack animation. On
 * every third frame (0, 3, 6 and so on) it adds six particles per target, each landing at a random
 * point near the target's position. When the list is empty, it adds six around the owner instead.
 * Each particle reads sprite from this spawner when it renders.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ParticleSpawner extends Behavior
{
    /**
     * One image shared by every particle from this spawner; it is package-private so Particle can
     * draw from it.
     */
    Image sprite;
    private Vector targets = new Vector();

    /**
     * Opens the resource pack, loads the image and closes the pack before returning, so no pack
     * stays open between calls.
     */
    public ParticleSpawner(final int level) {
        ResourcePack.open("/skillpublic.sh");
        this.sprite = ResourcePack.loadImage("muabang");
        ResourcePack.close();
    }

    public final void setTargets(final Vector targets) {
        this.targets = targets;
    }

    public final void setTargets2(final Vector targets) {
        this.targets = targets;
    }

    @Override
    public final void draw(final GameState character) {
    }

    @Override
    public final void update(final GameState playerUnit) {
        super.update(playerUnit);
        if (playerUnit.active == 0) {
            return;
        }
        playAttackAnim(playerUnit);
        // Frame 0 also matches, so the first active update spawns a shower straight away.
        if (playerUnit.frameCounter % 3 == 0) {
            if (this.targets.size() > 0) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    final Unit entity = (Unit)this.targets.elementAt(i);
                    for (int k = 0; k < 6; ++k) {
                        // Landing point is the target's position shifted by -25 plus
                        // GameData.random(50) on each axis; Particle then raises it by 10.
                        final Particle particle = new Particle(this, entity.x - 25 + GameData.random(50), entity.y - 25 + GameData.random(50));
                        (EffectManager.effects).addElement(particle);
                    }
                }
            }
            else {
                for (int l = 0; l < 6; ++l) {
                    final Particle particle = new Particle(this, playerUnit.owner.x - 25 + GameData.random(50), playerUnit.owner.y - 25 + GameData.random(50));
                    (EffectManager.effects).addElement(particle);
                }
            }
        }
        ++playerUnit.frameCounter;
    }
}
