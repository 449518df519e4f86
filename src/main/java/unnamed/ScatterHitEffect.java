/*
 * Casts on targets from a GameState unit, then scatters more casts around them on every update
 * from frame 13 on. update plays the cast animation and, at frame 10, calls castEffect with style
 * 1 on each target, or on the owner when the list is empty. drawScatter picks one to three points
 * at a random radius around a target and casts there with a random style.
 */
package unnamed;

import java.util.Vector;

public final class ScatterHitEffect extends Behavior
{
    /**
     * Starts empty, so both the frame 10 cast and the scatter go to the owner until a setter
     * supplies targets.
     */
    private Vector targets = new Vector();

    public ScatterHitEffect(int level) {
    }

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
            if (this.targets.size() > 0) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    ((Options)Game.scene).castEffect(0, playerUnit, (Unit)this.targets.elementAt(i), playerUnit.x, playerUnit.y - 15, playerUnit.attackDamage, playerUnit.attackStatus, 1);
                }
            }
            else {
                ((Options)Game.scene).castEffect(0, playerUnit, playerUnit.owner, playerUnit.x, playerUnit.y - 15, playerUnit.attackDamage, playerUnit.attackStatus, 1);
            }
        }
        // Runs on every active update from frame 13 onward, not just once.
        if (playerUnit.frameCounter >= 13) {
            if (this.targets.size() > 0) {
                for (int j = 0; j < this.targets.size(); ++j) {
                    drawScatter(playerUnit, (Unit)this.targets.elementAt(j));
                }
            }
            else {
                drawScatter(playerUnit, playerUnit.owner);
            }
        }
        ++playerUnit.frameCounter;
    }
    
    /**
     * Point i sits at angle i * 30 with radius 50 + GameData.random(50). Example: radius 60 and i
     * = 0 give offsetX = 60 * 1024 >> 10 = 60 and offsetY = 0, so the cast lands 60 to the right
     * of the target and 20 above its y. Each cast carries the unit's full damage and status.
     */
    private static void drawScatter(final GameState playerUnit, final Unit entity) {
        final int baseX = entity.x;
        final int baseY = entity.y - 20;
        // spread a few hits around the target; sin/cos are fixed-point values scaled by 1024
        for (int count = GameData.random(3) + 1, i = 0; i < count; ++i) {
            int radius;
            final int offsetX = (radius = GameData.random(50) + 50) * MathUtil.cos(i * 30) >> 10;
            final int offsetY = -(radius * MathUtil.sin(i * 30)) >> 10;
            ((Options)Game.scene).castEffect(0, playerUnit, entity, offsetX + baseX, baseY + offsetY, playerUnit.attackDamage, playerUnit.attackStatus, GameData.random(2));
        }
    }

    @Override
    public final void draw(final GameState character) {
    }
}
