package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Images the server hands out by id. images holds the weapon-type sheets; it stays null until the
 * server sends them, and GameState then draws without weapon types.
 */
public class NetCache {
    public static Vector images = null;
    private static Hashtable entries = new Hashtable();

    public static ImageEntry getImage(short id) {
        return (ImageEntry) entries.get(new Integer(id));
    }
}
