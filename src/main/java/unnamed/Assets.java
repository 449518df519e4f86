package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Images, sheets and item types. The game's art is not part of this source, so every image is a
 * blank placeholder made in code: a filled shape in the layer's colour, the right size for the
 * code that draws it.
 */
public class Assets {
    public static Assets current = new Assets();
    public boolean ready = false;
    public static Image shadowImage;
    public static Image[] wingImages;
    public static Image ghostIcon;
    public static Image ghostIconAlt;
    public static Image nameIconSheet;
    public static Image emptyImage;
    public static Image effectIcons;
    public static Tile effectSprite;
    public static Tile skillIcons;
    public static Tile itemIcons;
    public static FrameSet[][] frameSets = new FrameSet[5][3];
    private static Hashtable sheets = new Hashtable();
    private static Hashtable itemTypes = new Hashtable();
    /** Placeholder colours of the layers: body, weapon, helmet, shield, accessory. */
    private static final int[] layerColors = {0x3060C0, 0xC0C0C0, 0xC09030, 0x806040, 0xE0E040};

    /**
     * Makes the placeholders that drawing code reads before any unit is painted.
     */
    public static void load() {
        shadowImage = blank(14, 5, 0x202020);
        wingImages = new Image[] {blank(10, 12, 0xE0E0FF), blank(10, 12, 0xE0E0FF)};
        ghostIcon = blank(20, 20, 0xD0D0D0);
        ghostIconAlt = blank(8, 6, 0x909090);
        nameIconSheet = blank(11, 11 * 8, 0x40C040);
        emptyImage = blank(1, 1, 0);
        effectIcons = blank(24, 24, 0xFFD040);
        effectSprite = new Tile(blank(20, 10, 0xFFFF60), 10);
        skillIcons = new Tile(blank(20 * 25, 20, 0x60A0FF), 20);
        itemIcons = new Tile(blank(16 * 16, 16, 0xA0E0A0), 16);
        GameState.nameIcons = blank(11, 60, 0xFF8040);
        GameState.upgradeIcons = blank(7, 4 * 28, 0xFFFF00);
        GameData.load();
        QuickSlot.loadImages();
    }

    /**
     * A named image of the game's art; a 20 by 20 placeholder stands in for it.
     */
    public static Image loadImage(String name) {
        return blank(20, 20, 0x404040);
    }

    public static Image blank(int w, int h, int color) {
        Image img = Image.createImage(w, h);
        Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        return img;
    }

    /**
     * The sheet of one equipment layer (0 body, 1 weapon, 2 helmet, 3 shield, 4 accessory) for a
     * sprite id: 16 frames of 16 by 24, four per facing.
     */
    public static Tile getSheet(int layer, int id) {
        String key = layer + ":" + id;
        Tile t = (Tile) sheets.get(key);
        if (t == null) {
            int h = layer == 0 ? 24 : layer == 2 ? 8 : 14;
            int w = layer == 0 ? 16 : 6;
            t = new Tile(blank(w * 16, h, layerColors[layer % 5]), w);
            sheets.put(key, t);
        }
        return t;
    }

    /**
     * How the template is worn, made once per template: drawing asks for it on every paint.
     */
    public static ItemType getItemType(int templateId) {
        ItemType type = (ItemType) itemTypes.get(new Integer(templateId));
        if (type == null) {
            ItemTemplate t = GameData.getItemTemplate(templateId);
            type = new ItemType();
            type.typeCode = t.type;
            type.spriteId = t.spriteId;
            type.value = t.price;
            itemTypes.put(new Integer(templateId), type);
        }
        return type;
    }

    /**
     * The skin tile of one race, item and variant, made once and kept in GameState.effectTable.
     */
    public static Tile getTile(int race, int itemId, int variant) {
        if (GameState.effectTable[race][itemId][variant] == null)
            GameState.effectTable[race][itemId][variant] = new Tile(blank(64, 48, 0x50A050), 64);
        return GameState.effectTable[race][itemId][variant];
    }

    public static void loadFrameSet(int kind, int pose) {
        frameSets[kind][pose] = new FrameSet(blank(32, 96, 0x50A050), 16, 24);
    }

    /**
     * Fills the box with stripes between the two colours, shifted by phase.
     */
    public static void fillGradient(Graphics g, int x, int y, int w, int h, int phase, int c1, int c2) {
        for (int i = 0; i < h; i++) {
            g.setColor(((i + phase / 3) & 2) == 0 ? c1 : c2);
            g.drawLine(x, y + i, x + w - 1, y + i);
        }
    }

    public static void drawPanel(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x202040);
        g.fillRect(x, y, w, h);
        g.setColor(0xA0A0FF);
        g.drawRect(x, y, w - 1, h - 1);
    }

    /**
     * Draws an item icon centred on (x, y).
     */
    public static void drawImage(Graphics g, int iconId, int x, int y) {
        itemIcons.draw(iconId, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
    }
}
