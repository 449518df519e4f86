/*
 * Applies an attack's result to a GameState unit's owner at frame 3 while the skill animation
 * plays. For an owner of kind 1, status 0 adds effect 11 and calls onHit, and status 2 adds effect
 * 12 and calls onStatusHit. Any owner then gets hitState 2 plus damage and status text. Unlike
 * AttackResultEffect, it spawns no effect 15.
 */
package unnamed;

public final class SkillHitEffect extends Behavior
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
        playSkillAnim(playerUnit);
        // Runs once, and only when an owner exists. Owners of kind 1 are cast to GameState.
        if (playerUnit.frameCounter == 3 && playerUnit.owner != null) {
            if (playerUnit.owner.kind == 1) {
                // Other statuses skip both effects, but the owner still gets hitState 2 and text
                // below.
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
            // A damage of 0 or 2000000 shows no damage number. Only status 1 to 4 shows a status
            // label.
            if (playerUnit.attackDamage != 0 && playerUnit.attackDamage != 2000000) {
                ((Options)Game.scene).showText("-" + playerUnit.attackDamage, 0, playerUnit.owner.x, playerUnit.owner.y - 15, -1, -2);
            }
            if (playerUnit.attackStatus != 0 && playerUnit.attackStatus < 5) {
                ((Options)Game.scene).showText(GameText.statusNames[playerUnit.attackStatus], 0, playerUnit.owner.x, playerUnit.owner.y - 15, 2, -2);
            }
        }
        ++playerUnit.frameCounter;
    }
}
