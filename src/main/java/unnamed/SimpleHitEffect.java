/*
 * Plays an 18-frame attack pose for a GameState unit and fires one type-0 projectile at its owner
 * at frame 3. Frames 0 to 5 step through four poses, frames 6 to 17 hold the last pose, and frame
 * 18 clears active, attackRange, moveStep, frameCounter and animFrame.
 */
package unnamed;

public final class SimpleHitEffect extends Behavior
{
    @Override
    public final void draw(final GameState character) {
    }
    
    @Override
    public final void update(final GameState playerUnit) {
        super.update(playerUnit);
        if (playerUnit.active == 0) {
            return;
        }
        // The trailing increment leaves frameCounter at 1; with active at 0, the next update
        // returns early.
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
        // Frame 3 is the second frame of the row 4 frame 5 pose, and it fires once per pass.
        if (playerUnit.frameCounter == 3) {
            ((Options)Game.scene).fireProjectile(0, playerUnit, playerUnit.owner, playerUnit.x + Behavior.offsetX[playerUnit.facing], playerUnit.y + Behavior.offsetY[playerUnit.facing], playerUnit.attackDamage, playerUnit.attackStatus);
        }
        ++playerUnit.frameCounter;
    }
}
