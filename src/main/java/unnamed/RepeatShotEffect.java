/*
 * Fires a burst of angled projectiles from a GameState unit by replaying the attack animation once
 * per shot, or drops FloatingNumber bubbles on the owner in the other mode. In mode 0, frame 3
 * fires shot shotIndex using the local angle table and rewinds frameCounter to 0 until every shot
 * is out. Frame 8 resets shotIndex and tick. In mode 1, every even tick adds 1, 2 or 4 bubbles
 * depending on slot. setSlot followed by computeShots fixes the shot count.
 */
package unnamed;

public final class RepeatShotEffect extends Behavior
{
    private byte shots;
    private int slot;
    private int mode;
    private byte shotIndex;
    /**
     * Advanced only in mode 1; even values trigger a round of bubbles.
     */
    private byte tick;
    
    public RepeatShotEffect(final int level) {
        this.shots = 1;
        this.mode = 0;
    }
    
    public final void setSlot(final int slot) {
        this.slot = slot;
    }
    
    /**
     * Call this after setSlot. shots starts at 1, so without this call the whole damage goes into a
     * single shot.
     */
    public final int computeShots() {
        this.shots = (byte)Behavior.shotCounts[this.slot];
        return Behavior.shotCounts[this.slot];
    }
    
    @Override
    public final void update(final GameState playerUnit) {
        super.update(playerUnit);
        if (playerUnit.active == 0) {
            return;
        }
        if (playerUnit.frameCounter == 8) {
            this.shotIndex = 0;
            this.tick = 0;
        }
        playAttackAnim(playerUnit);
        if (playerUnit.frameCounter == 3 && this.mode == 0) {
            // shot angles per direction, one entry per repeated shot
            final short[][] angles = { { 90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225 }, { 270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45 }, { 180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315 }, { 0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225 } };
            // A facing above 3 or a shotIndex past 10 fires nothing, but shotIndex still advances,
            // so the volley still ends.
            if (playerUnit.facing <= 3) {
                if (this.shotIndex <= angles[playerUnit.facing].length - 1) {
                    ((Options)Game.scene).fireAngledProjectile(3, playerUnit, playerUnit.owner, playerUnit.x + Behavior.offsetX[playerUnit.facing], playerUnit.y + Behavior.offsetY[playerUnit.facing], (playerUnit.attackDamage != 2000000) ? (playerUnit.attackDamage / this.shots) : playerUnit.attackDamage, playerUnit.attackStatus, angles[playerUnit.facing][this.shotIndex]);
                }
            }
            ++this.shotIndex;
            // restart the attack animation until every shot is fired
            if (this.shotIndex < this.shots) {
                // The trailing increment makes this 1, so frames 1 to 3 replay and frame 3 fires
                // again. With shots 3, frame 3 is reached three times.
                playerUnit.frameCounter = 0;
            }
        }
        if (this.tick % 2 == 0 && this.mode == 1) {
            int count = 1;
            // Slots 4 to 6 give 2 bubbles, slot 7 and up give 4, and everything else gives 1. For
            // example, slot 5 adds two bubbles per even tick, each also spawning effect 23 at the
            // unit.
            if (this.slot < 7 && this.slot > 3) {
                count = 2;
            }
            else if (this.slot >= 7) {
                count = 4;
            }
            for (int i = 0; i < count; ++i) {
                // Each bubble starts about 200 above the owner and falls onto it.
                final FloatingNumber floatingNumber = new FloatingNumber(this, playerUnit.owner.x, playerUnit.owner.y - 200, playerUnit.owner);
                if (playerUnit.attackDamage != 2000000) {
                    // Each number carries damage/shots, so 90 over 3 shots gives 30.
                    floatingNumber.damage = playerUnit.attackDamage / this.shots;
                }
                else {
                    floatingNumber.damage = playerUnit.attackDamage;
                }
                (EffectManager.effects).addElement(floatingNumber);
                EffectManager.spawnEffect(playerUnit.x, playerUnit.y - 15, 23);
            }
        }
        ++playerUnit.frameCounter;
        if (this.mode == 1) {
            ++this.tick;
        }
    }
    
    @Override
    public final void draw(final GameState character) {
    }
}
