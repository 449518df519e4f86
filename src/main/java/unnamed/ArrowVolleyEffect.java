/*
 * Runs a bow volley for a GameState unit, one update call per frame. After the base update, each
 * call plays the bow animation and advances frameCounter. At frame 9 in mode 0 it fires one angled
 * projectile at the unit's owner, offset by facing and by the per-shot tables, then rewinds
 * frameCounter to 8 so that frame 9 comes round again until shots projectiles are out. setSlot
 * followed by computeShots takes the shot count from Behavior.shotCounts. The other mode spawns a
 * labelled TargetedEffect instead.
 */
package unnamed;

public final class ArrowVolleyEffect extends Behavior
{
    /**
     * Number of shots per volley, and the divisor for per-shot damage; it starts at 1.
     */
    private byte shots;
    private int slot;
    private int mode;
    /**
     * Index into shotOffsetX, shotOffsetY and the facing row of angleTable; reset to 0 at frame
     * 16.
     */
    private byte shotIndex;
    private static byte[] shotOffsetX;
    private static byte[] shotOffsetY;
    /**
     * One row per facing (four rows of twelve entries each), read as
     * angleTable[facing][shotIndex].
     */
    public static short[][] angleTable;

    static {
        // per-shot position offsets, indexed by shot number
        shotOffsetX = new byte[] { 0, 20, 20, 0, 0, 20, 20, 20, 20 };
        // Read together with shotOffsetX: shot 0 has no offset, shots 1 and 2 shift x by 20, shots
        // 3 and 4 shift y by 20, and shots 5 to 8 shift both.
        shotOffsetY = new byte[] { 0, 0, 0, 20, 20, 20, 20, 20, 20 };
        ArrowVolleyEffect.angleTable = new short[][] { { 90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225, 225 }, { 270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45, 45 }, { 180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315, 315 }, { 0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225 } };
    }

    /**
     * Nothing is read from level. With shots at 1, damage stays undivided until computeShots runs.
     */
    public ArrowVolleyEffect(final int level) {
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
        // Frame 16 comes only after the last shot stops the rewind, so the next volley starts
        // again at entry 0.
        if (playerUnit.frameCounter == 16) {
            this.shotIndex = 0;
        }
        playBowAnim(playerUnit);
        // Trace with shots 3: frame 9 fires index 0, and since 1 < 3 the counter goes back to 8,
        // so the next call sees 9 and fires index 1, then index 2. After the third shot the
        // counter moves on. Any exception thrown while firing is swallowed here.
        if (playerUnit.frameCounter == 9) {
            try {
                // Each shot carries damage/shots, so 100 over 3 shots gives 33 each. A damage of 2000000
                // is passed whole.
                if (this.mode == 0) {
                    ((Options)Game.scene).fireAngledProjectile(4, playerUnit, playerUnit.owner, playerUnit.x + Behavior.offsetX[playerUnit.facing] + ArrowVolleyEffect.shotOffsetX[this.shotIndex], playerUnit.y + Behavior.offsetY[playerUnit.facing] + ArrowVolleyEffect.shotOffsetY[this.shotIndex], (playerUnit.attackDamage != 2000000) ? (playerUnit.attackDamage / this.shots) : playerUnit.attackDamage, playerUnit.attackStatus, ArrowVolleyEffect.angleTable[playerUnit.facing][this.shotIndex]);
                    ++this.shotIndex;
                    // replay the shooting frame until every shot is fired
                    if (this.shotIndex < this.shots) {
                        // Set to 8 rather than 9 because the increment at the end of update brings
                        // it back to 9 for the next call.
                        playerUnit.frameCounter = 8;
                    }
                }
                else {
                    final TargetedEffect hitEffect;
                    (hitEffect = new TargetedEffect(playerUnit.x, playerUnit.y + 30, playerUnit.owner, 2, true)).altStyle = true;
                    // Slots 1 to 6 turn altStyle off; slot 0 and slots from 7 up keep it on.
                    if (this.slot > 0 && this.slot < 7) {
                        hitEffect.altStyle = false;
                    }
                    if (playerUnit.attackDamage != 0 && playerUnit.attackDamage != 2000000) {
                        hitEffect.labels[0] = "-" + playerUnit.attackDamage;
                    }
                    if (playerUnit.attackStatus != 0 && playerUnit.attackStatus < 5) {
                        hitEffect.labels[1] = GameText.statusNames[playerUnit.attackStatus];
                    }
                    // Only owners of kind 1 are cast to GameState and flagged hitPending.
                    if (playerUnit.owner.kind == 1) {
                        ((GameState)playerUnit.owner).hitPending = true;
                    }
                    (EffectManager.effects).addElement(hitEffect);
                }
            }
            catch (Exception ex) {}
        }
        // Runs after every branch, so any value assigned to frameCounter above is seen one higher
        // on the next call.
        ++playerUnit.frameCounter;
    }

    @Override
    public final void draw(final GameState character) {
    }
}
