package unnamed;

import java.util.Vector;

/**
 * The local player's things kept in static lists: owned entries by template (items), stacks
 * (defs), extra stacks shown after the bag (extraItems), pets and the quick-slot pages.
 */
public class World {
    public static Vector items = new Vector();
    public static Vector defs = new Vector();
    public static Vector extraItems = new Vector();
    public static Vector pets = new Vector();
    /** Two pages of three slots, on keys 1, 3 and 5. */
    public static QuickSlot[][] quickSlots = new QuickSlot[2][3];

    static {
        for (int i = 0; i < quickSlots.length; i++)
            for (int j = 0; j < quickSlots[i].length; j++)
                quickSlots[i][j] = new QuickSlot();
    }
}
