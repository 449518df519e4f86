/*
 * Fires a type-4 projectile from a GameState unit toward its owner at frame 9 of the bow
 * animation, offset by facing. draw fires the same projectile type on every call, with showWeapon
 * as 1 or 0 in the damage slot and status 0.
 */
package unnamed;

public final class StatusAnimEffect extends Behavior
{
    @Override
    public final void draw(final GameState character) {
        ((Options)Game.scene).fireProjectile(4, character, character.owner, character.x + Behavior.offsetX[character.facing], character.y + Behavior.offsetY[character.facing], (character.showWeapon ? 1 : 0), (byte)0);
    }

    @Override
    public final void update(final GameState playerUnit) {
        super.update(playerUnit);
        if (playerUnit.active == 0) {
            return;
        }
        playBowAnim(playerUnit);
        // Fires once per pass, since frameCounter moves past 9 on each update.
        if (playerUnit.frameCounter == 9) {
            ((Options)Game.scene).fireProjectile(4, playerUnit, playerUnit.owner, playerUnit.x + Behavior.offsetX[playerUnit.facing], playerUnit.y + Behavior.offsetY[playerUnit.facing], playerUnit.attackDamage, playerUnit.attackStatus);
        }
        ++playerUnit.frameCounter;
    }
}
