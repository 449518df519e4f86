/*
 * Wraps the MIDP record store for small persistent values, keeping each value as the first record
 * of a store named by the caller. saveBytes creates the store if needed and then overwrites or
 * adds that record. readRecord opens only existing stores and returns null on any failure. The
 * text and single-byte helpers build on these two, and saveQuickSlots serialises the quick-slot
 * grid into one store.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStorage {
    public byte[] data;

    public RecordStorage(byte[] data) {
        this.data = data;
    }

    public static void clearAllRecords() {
        try {
            String[] names;
            // Every store the MIDlet owns is deleted; an exception stops the loop, and the
            // remaining stores stay.
            if ((names = RecordStore.listRecordStores()) != null)
                for (int i = 0; i < names.length; i++)
                    RecordStore.deleteRecordStore(names[i]);
        }
        catch (Exception ex) {
        }
    }

    public static byte[] readRecord(String name) {
        RecordStore rs = null;
        try {
            byte[] buf;
            // Opening with create set to false makes a missing store throw, so a missing store and
            // a read error both return null.
            buf = (rs = RecordStore.openRecordStore(name, false)).getRecord(1);
            rs.closeRecordStore();
            return buf;
        } catch (Exception ex) {
            try {
                if (rs != null) rs.closeRecordStore();
            } catch (Exception ex2) {
            }
            return null;
        }
    }

    public static void saveText(String name, String text) {
        try {
            saveBytes(name, text.getBytes("UTF-8"));
        }
        catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    public static void saveBytes(String name, byte[] data) throws RecordStoreException {
        RecordStore rs = null;
        try {
            // A store that already has records gets record 1 replaced; a freshly created store
            // receives the data as its first record, id 1.
            if ((rs = RecordStore.openRecordStore(name, true)).getNumRecords() > 0)
                rs.setRecord(1, data, 0, data.length);
            else
                rs.addRecord(data, 0, data.length);
        } finally {
            // Closing in finally keeps the store from staying open when a write throws, and the
            // exception still reaches the caller.
            if (rs != null) rs.closeRecordStore();
        }
    }

    public static String loadText(String name) {
        byte[] buf;
        if ((buf = readRecord(name)) == null) return null;
        // Decodes as UTF-8; if that encoding is unsupported, the catch falls back to the
        // platform's default encoding.
        try { return new String(buf, "UTF-8");
        } catch (Exception ex) {return new String(buf);}
    }

    public static int loadFirstByte(String name) {
        byte[] buf;
        if ((buf = readRecord(name)) == null) return -1;
        // The byte comes back signed, from -128 to 127, so -1 can mean either a stored value or no
        // store.
        return buf[0];
    }

    public static void saveByte(String name, int value) {
        try {
            // Only the low eight bits are kept, so 300 is saved as 44; failures are ignored.
            saveBytes(name, new byte[]{(byte)value});
        }
        catch (Exception ex) {
        }
    }

    public static void saveQuickSlots() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // Layout: the player name, then for each slot a slot byte, an index or type byte, a
            // boolean and the current page byte, so any reader must use the same order.
            dos.writeUTF(Game.scene.player.name);
            for (int i = 0; i < World.quickSlots.length; ++i) {
                for (int j = 0; j < World.quickSlots[i].length; ++j) {
                    QuickSlot c = World.quickSlots[i][j];
                    dos.writeByte(c.slot);
                    // Slot value 2 stores an item index in the second byte; every other value
                    // stores its slot type.
                    if (c.slot == 2)
                        dos.writeByte(c.getItemIndex());
                    else
                        dos.writeByte(c.getSlotType());
                    dos.writeBoolean(c.selected);
                    dos.writeByte(Options.quickSlotPage);
                }
            }
            saveBytes("nqshQuickSlot", bos.toByteArray());
            dos.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
