/*
 * Casts a spell from a GameState unit at a list of targets and can follow it with a ChainEffect.
 * update plays the cast animation and calls castEffect once per target at frame 10, carrying the
 * unit's damage and status. At frame 14, if chained is set, it adds a ChainEffect over the
 * targets, or over just the owner when the list is empty. draw repeats the cast visuals with 0
 * damage and increments drawTick.
 */
package unnamed;

import java.util.Vector;

public final class ChainHitEffect extends Behavior
{
    private byte type;
    private boolean chained;
    private Vector targets = new Vector();
    
    /**
     * type is passed as the last castEffect argument on every cast, in both update and draw.
     */
    public ChainHitEffect(final byte variant, final boolean chained, final byte type) {
        this.chained = chained;
        this.type = type;
    }
    
    /**
     * setTargets and setTargets2 both store the caller's Vector by reference, so later changes the
     * caller makes to it are seen here.
     */
    public final void setTargets(final Vector targets) {
        this.targets = targets;
    }

    public final void setTargets2(final Vector targets) {
        this.targets = targets;
    }

    @Override
    public final void update(final GameState playerUnit) {
        super.update(playerUnit);
        if (playerUnit.active == 0) {
            return;
        }
        playCastAnim(playerUnit);
        if (playerUnit.frameCounter == 10) {
            // With an empty list, nothing is cast at frame 10, unlike draw, which falls back to
            // the owner.
            for (int i = 0; i < this.targets.size(); ++i) {
                ((Options)Game.scene).castEffect(0, playerUnit, (Unit)this.targets.elementAt(i), playerUnit.x, playerUnit.y - 15, playerUnit.attackDamage, playerUnit.attackStatus, this.type);
            }
        }
        // Four frames after the casts; the ChainEffect gets the same Vector object that was stored
        // by the setters.
        if (this.chained && playerUnit.frameCounter == 14) {
            if (this.targets.size() > 0) {
                (EffectManager.effects).addElement(new ChainEffect(this.targets, playerUnit));
            }
            else {
                final Vector vector = new Vector();
                vector.addElement(playerUnit.owner);
                (EffectManager.effects).addElement(new ChainEffect(vector, playerUnit));
            }
        }
        ++playerUnit.frameCounter;
    }

    @Override
    public final void draw(final GameState character) {
        // A null or empty list falls back to character.owner. Draw passes 0 damage and status 0.
        if (this.targets != null && this.targets.size() > 0) {
            for (int i = 0; i < this.targets.size(); ++i) {
                ((Options)Game.scene).castEffect(0, character, (Unit)this.targets.elementAt(i), character.x, character.y - 15, 0, (byte)0, this.type);
            }
        }
        else {
            ((Options)Game.scene).castEffect(0, character, character.owner, character.x, character.y - 15, 0, (byte)0, this.type);
        }
        ++character.drawTick;
    }
}
