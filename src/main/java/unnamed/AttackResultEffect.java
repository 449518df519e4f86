/*
 * Plays a short hit reaction on a GameState unit across eight update calls and applies the
 * attack's result to its owner. Frames 0 to 7 choose animRow and animFrame pairs, and frame 8
 * clears active, attackRange, moveStep, frameCounter and animFrame to end the sequence. At frame 3
 * the owner gets hitState 2. Depending on owner kind and attackStatus, it also gets an effect and
 * an onHit or onStatusHit call, plus floating damage and status text.
 */
package unnamed;

public final class AttackResultEffect extends Behavior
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
        // The trailing increment still runs after this reset, which leaves frameCounter at 1. With
        // active at 0, the next update returns early.
        if (playerUnit.frameCounter == 8) {
            playerUnit.active = 0;
            playerUnit.attackRange = 0;
            playerUnit.moveStep = 0;
            playerUnit.frameCounter = 0;
            playerUnit.animFrame = 0;
        }
        else if (playerUnit.frameCounter == 7 || playerUnit.frameCounter == 6) {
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
        // The hit resolves once, at frame 3, and only when an owner exists. Owners of kind 1 are
        // cast to GameState.
        if (playerUnit.frameCounter == 3 && playerUnit.owner != null) {
            if (playerUnit.owner.kind == 1) {
                // Status 0 spawns effect 11 and status 2 spawns effect 12. Any other status skips
                // both, but the owner still gets hitState and text below.
                if (playerUnit.attackStatus == 0) {
                    EffectManager.spawnEffect(playerUnit.owner.x, playerUnit.owner.y - 10, 11);
                    ((GameState)playerUnit.owner).onHit();
                }
                else if (playerUnit.attackStatus == 2) {
                    EffectManager.spawnEffect(playerUnit.owner.x, playerUnit.owner.y - 10, 12);
                    ((GameState)playerUnit.owner).onStatusHit();
                }
            }
            // Applied to owners of every kind, not just kind 1.
            playerUnit.owner.hitState = 2;
            // A damage of 0 or 2000000 shows neither a damage number nor effect 15.
            if (playerUnit.attackDamage != 0 && playerUnit.attackDamage != 2000000) {
                ((Options)Game.scene).showText("-" + playerUnit.attackDamage, 0, playerUnit.owner.x, playerUnit.owner.y - 15, -1, -2);
                EffectManager.spawnEffect(playerUnit.owner.x, playerUnit.owner.y - 20, 15);
            }
            // Only status 1 to 4 picks a label from statusNames.
            if (playerUnit.attackStatus != 0 && playerUnit.attackStatus < 5) {
                ((Options)Game.scene).showText(GameText.statusNames[playerUnit.attackStatus], 0, playerUnit.owner.x, playerUnit.owner.y - 15, 2, -2);
            }
        }
        ++playerUnit.frameCounter;
    }
}
