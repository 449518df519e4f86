package unnamed;

/**
 * Bow behavior that fires projectile type 4 once at frame 9 from the offset for the unit's
 * direction.
 */
public final class StatusAnimEffect extends Behavior
{
    /**
     * Draw fires the same projectile, with showWeapon as the damage and status 0.
     */
    @Override
    public final void draw(final CharacterUnit character) {
        ((Options)NumberFormatter.options).fireProjectile(4, character, character.unit, character.x + Behavior.offsetX[character.direction], character.y + Behavior.offsetY[character.direction], character.showWeapon, (byte)0);
    }

    @Override
    public final void update(final PlayerUnit playerUnit) {
        super.update(playerUnit);
        if (playerUnit.active == 0) {
            return;
        }
        playBowAnim(playerUnit);
        if (playerUnit.frameCounter == 9) {
            ((Options)NumberFormatter.options).fireProjectile(4, playerUnit, playerUnit.owner, playerUnit.x + Behavior.offsetX[playerUnit.direction], playerUnit.y + Behavior.offsetY[playerUnit.direction], playerUnit.hp, playerUnit.jobId);
        }
        ++playerUnit.frameCounter;
    }
}
