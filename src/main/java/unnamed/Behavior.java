package unnamed;

/**
 * What a character does during one attack (state 2). GameState.startAttack makes one through
 * Skills.createBehavior, and the character calls update on every tick until the timeline sets
 * active back to 0. The play*Anim steps set the pose for the tick and end their timeline.
 */
public class Behavior {
    /** Where a shot leaves the character, by facing (0 down, 1 up, 2 left, 3 right). */
    public static int[] offsetX = {0, 0, -12, 12};
    public static int[] offsetY = {-10, -30, -20, -20};
    /** Shots of a volley by skill slot. */
    public static int[] shotCounts = {1, 1, 2, 2, 3, 3, 3, 4, 4, 5, 5};
    public int level;

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Called once before the first update of an attack; a behavior that keeps no per-attack
     * state has nothing to reset.
     */
    public void start() {
    }

    public void update(GameState unit) {
    }

    public void draw(GameState unit) {
    }

    /** A short swing: hits land at frame 3 and the swing ends at frame 8. */
    protected void playAttackAnim(GameState unit) {
        pose(unit, 8, 0);
    }

    /** The same swing for skills. */
    protected void playSkillAnim(GameState unit) {
        pose(unit, 8, 0);
    }

    /** Drawing the bow: the shot leaves at frame 9 and the timeline ends at frame 16. */
    protected void playBowAnim(GameState unit) {
        pose(unit, 16, 8);
    }

    /** Casting: the spell lands at frame 10 and the timeline ends at frame 18. */
    protected void playCastAnim(GameState unit) {
        pose(unit, 18, 8);
    }

    /**
     * Rows 4 and 5 hold the attack poses 4 to 7, two ticks each, starting after hold ticks; the
     * last pose stays until end, where the counters clear and the attack is over.
     */
    private static void pose(GameState unit, int end, int hold) {
        int f = unit.frameCounter - hold;
        if (unit.frameCounter >= end) {
            unit.active = 0;
            unit.attackRange = 0;
            unit.moveStep = 0;
            unit.frameCounter = 0;
            unit.animFrame = 0;
            return;
        }
        int step = f < 0 ? 0 : f >> 1;
        if (step > 3)
            step = 3;
        unit.animRow = step < 2 ? 4 : 5;
        unit.animFrame = (short) (4 + step);
    }
}
