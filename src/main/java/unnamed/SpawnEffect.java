/*
 * Runs a 16-frame attack pose for a GameState unit and, at frame 9, adds a GroundBurst at each
 * target's position, or at the owner's when the list is empty. Frames 0 to 9 hold row 4 frame 4,
 * frames 10 to 15 step through three more poses, and frame 16 clears the attack state. Bursts are
 * queued in EffectManager.effects.
 */
package unnamed;

import java.util.Vector;

public final class SpawnEffect extends Behavior
{
    /**
     * Starts empty, so without setTargets the burst lands on the owner.
     */
    private Vector targets = new Vector();

    public final void setTargets(final Vector targets) {
        this.targets = targets;
    }

    @Override
    public final void update(final GameState playerUnit) {
        super.update(playerUnit);
        if (playerUnit.active == 0) {
            return;
        }
        // The trailing increment leaves frameCounter at 1; with active at 0, the next update
        // returns early.
        if (playerUnit.frameCounter == 16) {
            playerUnit.active = 0;
            playerUnit.attackRange = 0;
            playerUnit.moveStep = 0;
            playerUnit.frameCounter = 0;
            playerUnit.animFrame = 0;
        }
        else if (playerUnit.frameCounter >= 14 && playerUnit.frameCounter < 16) {
            playerUnit.animRow = 5;
            playerUnit.animFrame = 7;
        }
        else if (playerUnit.frameCounter == 13 || playerUnit.frameCounter == 12) {
            playerUnit.animRow = 5;
            playerUnit.animFrame = 6;
        }
        else if (playerUnit.frameCounter == 11 || playerUnit.frameCounter == 10) {
            playerUnit.animRow = 4;
            playerUnit.animFrame = 5;
        }
        else {
            playerUnit.animRow = 4;
            playerUnit.animFrame = 4;
        }
        // Frame 9 is the last frame of the first pose, so the bursts appear just before the pose
        // changes.
        if (playerUnit.frameCounter == 9) {
            if (this.targets.size() > 0) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    // Each element is cast to Unit, so a Vector holding anything else throws
                    // ClassCastException here.
                    final Unit entity = (Unit)this.targets.elementAt(i);
                    // Each burst gets the full damage. It is not split between targets.
                    final GroundBurst burst = new GroundBurst(entity.x, entity.y, playerUnit.attackDamage);
                    (EffectManager.effects).addElement(burst);
                }
            }
            else {
                // The owner fallback also gets the full attackDamage.
                final GroundBurst burst = new GroundBurst(playerUnit.owner.x, playerUnit.owner.y, playerUnit.attackDamage);
                (EffectManager.effects).addElement(burst);
            }
        }
        ++playerUnit.frameCounter;
    }

    @Override
    public final void draw(final GameState character) {
    }
}
