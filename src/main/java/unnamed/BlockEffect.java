package unnamed;

/**
 * Fires projectile type 3 at frame 3 of the attack animation. Draw fires the same type with
 * showWeapon as the damage and status 0.
 */
public final class BlockEffect extends Behavior
{
    @Override
    public final void draw(final CharacterUnit character) {
        ((Options)NumberFormatter.options).fireProjectile(3, character, character.unit, character.x + Behavior.offsetX[character.direction], character.y + Behavior.offsetY[character.direction], character.showWeapon, (byte)0);
    }

    @Override
    public final void update(final PlayerUnit playerUnit) {
        super.update(playerUnit);
        if (playerUnit.active == 0) {
            return;
        }
        playAttackAnim(playerUnit);
        if (playerUnit.frameCounter == 3) {
            ((Options)NumberFormatter.options).fireProjectile(3, playerUnit, playerUnit.owner, playerUnit.x + Behavior.offsetX[playerUnit.direction], playerUnit.y + Behavior.offsetY[playerUnit.direction], playerUnit.hp, playerUnit.jobId);
        }
        ++playerUnit.frameCounter;
    }
}
