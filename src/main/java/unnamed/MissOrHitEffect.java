/*
 * Runs a 16-frame attack pose for a GameState unit and delivers hits to a target list at frame 9.
 * Frames 0 to 9 hold row 4 frame 4, frames 10 to 15 step through three more poses, and frame 16
 * clears the attack state. When fromPlayer is false, each target gets a labelled type-3
 * ProjectileEffect from the facing offset, and a damage of 0 shows MISS over the owner. When it is
 * true, each target gets a type-0 TargetedEffect placed 30 below the unit. update neither calls
 * super.update nor checks active.
 */
package unnamed;

import java.util.Vector;

public final class MissOrHitEffect extends Behavior
{
    /**
     * Starts null, and the frame 9 check skips delivery entirely until a setter has stored a list.
     */
    private Vector targets;
    private boolean fromPlayer;
    
    public MissOrHitEffect(final boolean fromPlayer) {
        this.fromPlayer = fromPlayer;
    }
    
    /**
     * setTargets and setTargets2 both store the same field, by reference.
     */
    public final void setTargets(final Vector targets) {
        this.targets = targets;
    }

    public final void setTargets2(final Vector targets) {
        this.targets = targets;
    }

    @Override
    public final void update(final GameState playerUnit) {
        // Every branch except frame 16 overwrites this, so the reset frame alone keeps row 4.
        playerUnit.animRow = 4;
        // The trailing increment leaves frameCounter at 1. Since active is not checked here, any
        // further call restarts the pose.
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
        if (playerUnit.frameCounter == 9 && this.targets != null) {
            if (!this.fromPlayer) {
                // A damage of 0 shows one MISS above the owner, not one per target. The projectiles
                // are still sent.
                if (playerUnit.attackDamage == 0) {
                    ((Options)Game.scene).showText("MISS", 0, playerUnit.owner.x, playerUnit.owner.y - 15, 1, -2);
                }
                for (int i = 0; i < this.targets.size(); ++i) {
                    Unit unit;
                    final ProjectileEffect projectile = new ProjectileEffect(playerUnit.x + Behavior.offsetX[playerUnit.facing], playerUnit.y + Behavior.offsetY[playerUnit.facing], playerUnit, unit = (Unit)this.targets.elementAt(i), (byte)3);
                    // Damage text is skipped for a damage of 0 or 2000000. Only status 1 to 4 adds a
                    // status label.
                    if (playerUnit.attackDamage != 0 && playerUnit.attackDamage != 2000000) {
                        projectile.labels[0] = "-" + playerUnit.attackDamage;
                    }
                    if (playerUnit.attackStatus != 0 && playerUnit.attackStatus < 5) {
                        projectile.labels[1] = GameText.statusNames[playerUnit.attackStatus];
                    }
                    // Targets of kind 1 are cast to GameState and get hitPending set.
                    if (unit.kind == 1) {
                        ((GameState)unit).hitPending = true;
                    }
                    (EffectManager.effects).addElement(projectile);
                }
            }
            else {
                for (int j = 0; j < this.targets.size(); ++j) {
                    final Unit unit;
                    // Origin is the unit's x and 30 below its y. The labels and the hitPending
                    // flag below follow the same rules as the projectile branch.
                    final TargetedEffect hitEffect = new TargetedEffect(playerUnit.x, playerUnit.y + 30, unit = (Unit)this.targets.elementAt(j), 0, true);
                    if (playerUnit.attackDamage != 0 && playerUnit.attackDamage != 2000000) {
                        hitEffect.labels[0] = "-" + playerUnit.attackDamage;
                    }
                    if (playerUnit.attackStatus != 0 && playerUnit.attackStatus < 5) {
                        hitEffect.labels[1] = GameText.statusNames[playerUnit.attackStatus];
                    }
                    if (unit.kind == 1) {
                        ((GameState)unit).hitPending = true;
                    }
                    (EffectManager.effects).addElement(hitEffect);
                }
            }
        }
        ++playerUnit.frameCounter;
    }

    @Override
    public final void draw(final GameState character) {
    }
}
