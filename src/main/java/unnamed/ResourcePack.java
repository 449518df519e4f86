package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * A packed set of named images in the application's resources: a count, then for each a UTF name,
 * a length and the PNG bytes. The game's packs are not part of this source, so a missing pack
 * or name gives a blank placeholder sheet.
 */
public class ResourcePack {
    private static Hashtable entries;

    public static void open(String path) {
        entries = new Hashtable();
        try {
            InputStream is = ResourcePack.class.getResourceAsStream(path);
            if (is == null)
                return;
            DataInputStream in = new DataInputStream(is);
            int n = in.readShort();
            for (int i = 0; i < n; i++) {
                String name = in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                entries.put(name, data);
            }
            in.close();
        } catch (Exception ex) {
        }
    }

    public static Image loadImage(String name) {
        byte[] data = entries == null ? null : (byte[]) entries.get(name);
        if (data != null)
            return Image.createImage(data, 0, data.length);
        return Assets.blank(13, 60, 0x80C0FF);
    }

    public static void close() {
        entries = null;
    }
}
