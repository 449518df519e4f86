/*
 * Runs an 18-frame attack pose for a GameState unit and launches one hit per target at frame 3.
 * Frames 0 to 5 step through four poses two frames apiece, frames 6 to 17 hold row 5 frame 7, and
 * frame 18 clears the attack state. When fromPlayer is false, each target gets a type-5 projectile
 * through fireProjectile. When it is true, each target gets a labelled type-4 ProjectileEffect
 * queued in EffectManager.effects. update neither calls super.update nor checks active.
 */
package unnamed;

import java.util.Vector;

public final class GroupHitEffect extends Behavior
{
    private boolean fromPlayer;
    /**
     * Starts empty, so without setTargets no hit is launched at frame 3.
     */
    private Vector targets = new Vector();

    public GroupHitEffect(final boolean fromPlayer) {
        this.fromPlayer = fromPlayer;
    }

    public final void setTargets(final Vector targets) {
        this.targets = targets;
    }

    @Override
    public final void draw(final GameState character) {
    }

    @Override
    public final void update(final GameState playerUnit) {
        // Every branch except frame 18 overwrites this, so the reset frame alone keeps row 4.
        playerUnit.animRow = 4;
        // The trailing increment leaves frameCounter at 1. Since active is not checked here, any
        // further call runs the sequence again from frame 1.
        if (playerUnit.frameCounter == 18) {
            playerUnit.active = 0;
            playerUnit.attackRange = 0;
            playerUnit.moveStep = 0;
            playerUnit.frameCounter = 0;
            playerUnit.animFrame = 0;
        }
        else if (playerUnit.frameCounter >= 6 && playerUnit.frameCounter < 18) {
            playerUnit.animRow = 5;
            playerUnit.animFrame = 7;
        }
        else if (playerUnit.frameCounter == 5 || playerUnit.frameCounter == 4) {
            playerUnit.animRow = 5;
            playerUnit.animFrame = 6;
        }
        else if (playerUnit.frameCounter == 3 || playerUnit.frameCounter == 2) {
            playerUnit.animRow = 4;
            playerUnit.animFrame = 5;
        }
        else {
            playerUnit.animRow = 4;
            playerUnit.animFrame = 4;
        }
        if (playerUnit.frameCounter == 3) {
            if (!this.fromPlayer) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    ((Options)Game.scene).fireProjectile(5, playerUnit, (Unit)this.targets.elementAt(i), playerUnit.x + Behavior.offsetX[playerUnit.facing], playerUnit.y + Behavior.offsetY[playerUnit.facing], playerUnit.attackDamage, playerUnit.attackStatus);
                }
            }
            else {
                for (int j = 0; j < this.targets.size(); ++j) {
                    final Unit unit;
                    // Starts at the unit's position plus its facing offset and is aimed at the
                    // target, so each target gets its own projectile.
                    final ProjectileEffect projectile = new ProjectileEffect(playerUnit.x + Behavior.offsetX[playerUnit.facing], playerUnit.y + Behavior.offsetY[playerUnit.facing], playerUnit, unit = (Unit)this.targets.elementAt(j), (byte)4);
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
        }
        ++playerUnit.frameCounter;
    }
}
