package unnamed;

import java.util.Vector;

/**
 * Picks the behavior of an attack and its cooldown. Slot 0 is the plain attack, whose behavior
 * depends on the race; slots 1 to 10 are skills. targets holds every unit the server's last
 * attack result named, for the behaviors that hit several.
 */
public class Skills {
    public static Vector targets = new Vector();

    public static Behavior createBehavior(int slot, int race) {
        switch (slot) {
        case 0:
            switch (race) {
            case 1:
                return new BlockEffect();
            case 2:
                return new StatusAnimEffect();
            case 3:
                return new AttackResultEffect();
            case 4:
                return new SkillHitEffect();
            default:
                return new SimpleHitEffect();
            }
        case 1: {
            MissOrHitEffect b = new MissOrHitEffect(race == 2);
            b.setTargets(targets);
            return b;
        }
        case 2: {
            GroupHitEffect b = new GroupHitEffect(race == 2);
            b.setTargets(targets);
            return b;
        }
        case 3: {
            ArrowVolleyEffect b = new ArrowVolleyEffect(0);
            b.setSlot(slot);
            b.computeShots();
            return b;
        }
        case 4: {
            RepeatShotEffect b = new RepeatShotEffect(0);
            b.setSlot(slot);
            b.computeShots();
            return b;
        }
        case 5: {
            ChainHitEffect b = new ChainHitEffect((byte) race, true, (byte) 0);
            b.setTargets(targets);
            return b;
        }
        case 6: {
            ScatterHitEffect b = new ScatterHitEffect(0);
            b.setTargets(targets);
            return b;
        }
        case 7: {
            SpawnEffect b = new SpawnEffect();
            b.setTargets(targets);
            return b;
        }
        default: {
            ParticleSpawner b = new ParticleSpawner(0);
            b.setTargets(targets);
            return b;
        }
        }
    }

    /**
     * Milliseconds before the slot can be used again: longer for later slots, 150 ms shorter per
     * skill level, never under 500.
     */
    public static long getCooldown(int slot, int level) {
        long ms = 800 + slot * 400 - level * 150;
        return ms < 500 ? 500 : ms;
    }
}
