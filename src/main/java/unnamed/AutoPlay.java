package unnamed;

/**
 * Automatic play: the skills and items it uses by quick-slot position, and whether it runs.
 * Starting and stopping set the scene's auto flags that GameState reads.
 */
public class AutoPlay {
    public static boolean optionEnabled;
    public int[] skillSlots = {-1, -1, -1};
    public int[] itemSlots = {-1, -1, -1};

    public static void start(AutoPlay auto) {
        Options.autoMoveOn = 1;
        Options.autoMoveOn2 = true;
        Options.autoMoveFlag = true;
    }

    public static void stop(AutoPlay auto) {
        Options.autoMoveOn = 0;
        Options.autoMoveOn2 = false;
        Options.autoMoveFlag = false;
    }

    public static void toggle(AutoPlay auto) {
        if (Options.autoMoveOn == 1)
            stop(auto);
        else
            start(auto);
    }

    /**
     * Forgets the chosen skills and items and stops.
     */
    public void reset() {
        for (int i = 0; i < skillSlots.length; i++) {
            skillSlots[i] = -1;
            itemSlots[i] = -1;
        }
        stop(this);
    }
}
