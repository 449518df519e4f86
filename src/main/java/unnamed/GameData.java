/*
 * Reads item templates and pet and shop entries from a UTF-8 text resource into static arrays, and
 * also holds the shared random source and two drawing helpers. load builds the arrays that
 * getItemTemplate and computeStats index, and Assets.load calls it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Item templates, shop entries and pets from the data file /data/items.txt, the class names and
 * the shared random source.
 */
public class GameData {
    public static String[] classNames = {"Kiếm khách", "Đao khách", "Thương thủ", "Cung thủ", "Pháp sư", "Y sư"};
    public static ItemTemplate[] templates = new ItemTemplate[0];
    public static ItemInfo[] shopEntries = new ItemInfo[0];
    private static Random rnd = new Random();

    /**
     * A whole number from 0 up to but not including bound.
     */
    public static int random(int bound) {
        // A bound of zero or less returns 0 instead of letting nextInt throw.
        return bound <= 0 ? 0 : rnd.nextInt(bound);
    }

    public static ItemTemplate getItemTemplate(int id) {
        // id must lie inside templates; an id that no T line filled gives null.
        return templates[id];
    }

    public static Image getImage(int id) {
        return Assets.effectIcons;
    }

    /**
     * Stats of an item: each template param scaled up by a tenth per quality level.
     */
    public static int[] computeStats(int quality, int templateId, int type) {
        int[] stats = new int[10];
        ItemTemplate t = getItemTemplate(templateId);
        // Integer division truncates: param 50 at quality 3 gives 50 + 150 / 10 = 65, but param 5
        // at quality 1 stays 5.
        for (int i = 0; i < 10; i++)
            stats[i] = t.params[i] + t.params[i] * quality / 10;
        return stats;
    }

    /**
     * A glow frame of w by h whose bright edge runs round the box as frame goes from 0 to 68.
     */
    public static void drawEffect(Graphics g, int x, int y, int w, int h, int frame, int color, int edgeColor) {
        g.setColor(color);
        g.drawRect(x, y, w, h);
        // p is the position along the perimeter of 2(w + h). For w 20 and h 14 (68 steps), p 0 to
        // 19 runs along the top left to right, 20 to 33 down the right side, 34 to 53 along the
        // bottom right to left, and 54 to 67 up the left side.
        int p = frame % ((w + h) << 1);
        g.setColor(edgeColor);
        if (p < w)
            g.fillRect(x + p, y, 2, 2);
        else if (p < w + h)
            g.fillRect(x + w, y + p - w, 2, 2);
        else if (p < (w << 1) + h)
            g.fillRect(x + (w << 1) + h - p, y + h, 2, 2);
        else
            g.fillRect(x, y + ((w + h) << 1) - p, 2, 2);
    }

    /**
     * Lines are "T|id|name|type|spriteId|iconId|price|requiredLevel|classId|expiryMinutes|cooldown|p0,..,p9"
     * for templates and "P|name|statName|price|effectValue" for pets and shop entries in slot order.
     */
    public static void load() {
        Vector t = new Vector();
        Vector pets = new Vector();
        try {
            // A missing resource returns null, so the read throws, the catch below takes it, and
            // every array ends up empty.
            InputStream in = GameData.class.getResourceAsStream("/data/items.txt");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1)
                bytes.write(c);
            in.close();
            // The whole file is decoded at once so multi-byte UTF-8 characters are never cut at a
            // buffer boundary.
            String[] lines = split(new String(bytes.toByteArray(), "UTF-8"), '\n');
            for (int i = 0; i < lines.length; i++) {
                // trim drops a trailing carriage return. A blank line yields f[0] "", which
                // matches neither kind and is skipped.
                String[] f = split(lines[i].trim(), '|');
                if (f[0].equals("T")) {
                    ItemTemplate it = new ItemTemplate();
                    int id = Integer.parseInt(f[1]);
                    it.name = f[2];
                    it.type = Integer.parseInt(f[3]);
                    it.spriteId = Short.parseShort(f[4]);
                    it.iconId = Short.parseShort(f[5]);
                    it.price = Integer.parseInt(f[6]);
                    it.requiredLevel = Integer.parseInt(f[7]);
                    it.classId = Integer.parseInt(f[8]);
                    it.expiryMinutes = Integer.parseInt(f[9]);
                    it.cooldown = Integer.parseInt(f[10]);
                    String[] p = split(f[11], ',');
                    // Values beyond ten are ignored, and a shorter list leaves the remaining
                    // params as they were.
                    for (int k = 0; k < p.length && k < 10; k++)
                        it.params[k] = Short.parseShort(p[k]);
                    // T lines may come in any order; ids 0 and 5 grow the vector to six, with
                    // slots 1 to 4 left null.
                    if (t.size() <= id)
                        t.setSize(id + 1);
                    t.setElementAt(it, id);
                } else if (f[0].equals("P")) {
                    PetTable pet = new PetTable();
                    pet.name = f[1];
                    pet.statName = f[2];
                    ItemInfo shop = new ItemInfo();
                    // The shop index is the count of earlier P lines, so PetTable.entries[i] and
                    // shopEntries[i] come from the same line.
                    shop.index = (short) pets.size();
                    shop.price = Integer.parseInt(f[3]);
                    shop.effectValue = Integer.parseInt(f[4]);
                    pets.addElement(new Object[] {pet, shop});
                }
            }
        } catch (Exception ex) {
            // A malformed line stops the reading here, yet the arrays below are still built from
            // the lines parsed before it.
            ex.printStackTrace();
        }
        templates = new ItemTemplate[t.size()];
        t.copyInto(templates);
        PetTable.entries = new PetTable[pets.size()];
        shopEntries = new ItemInfo[pets.size()];
        for (int i = 0; i < pets.size(); i++) {
            PetTable.entries[i] = (PetTable) ((Object[]) pets.elementAt(i))[0];
            shopEntries[i] = (ItemInfo) ((Object[]) pets.elementAt(i))[1];
        }
    }

    public static String[] split(String s, char sep) {
        Vector parts = new Vector();
        int start = 0;
        int i;
        // Every separator ends a part: "a||b" gives "a", "", "b", a trailing separator adds a
        // final "", and text with no separator gives a one-element array.
        while ((i = s.indexOf(sep, start)) >= 0) {
            parts.addElement(s.substring(start, i));
            start = i + 1;
        }
        parts.addElement(s.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
