package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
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

    /**
     * Reads back what RecordStorage.saveQuickSlots wrote, in the same layout, when it was saved
     * for the player of this name.
     */
    public static void loadQuickSlots(String name) {
        byte[] data = RecordStorage.readRecord("nqshQuickSlot");
        if (data == null)
            return;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            if (!in.readUTF().equals(name))
                return;
            for (int i = 0; i < quickSlots.length; ++i)
                for (int j = 0; j < quickSlots[i].length; ++j) {
                    byte type = in.readByte();
                    byte id = in.readByte();
                    boolean selected = in.readBoolean();
                    Options.quickSlotPage = in.readByte();
                    if (type == 1)
                        quickSlots[i][j].setSkill(id, selected);
                    else if (type == 2)
                        quickSlots[i][j].setItem(id);
                    else
                        quickSlots[i][j].clear();
                }
        } catch (Exception ex) {
        }
    }
}
