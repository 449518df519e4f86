package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A layered sprite (mount, aura or effect) fetched by id. Each frame image has a back part, drawn
 * before the body, and a front part drawn after it. Frames arrive through NetCache; until then
 * the sprite has none and draws nothing.
 */
public class SpriteData2 {
    public Vector frames = new Vector();
    public long lastUsed;
    public boolean loaded;
    public boolean mirrored;
    public short id;

    public SpriteData2(short id) {
        this.id = id;
        ImageEntry entry = NetCache.getImage(id);
        if (entry != null && entry.image != null) {
            frames.addElement(entry.image);
            loaded = true;
        }
    }

    public void drawBack(Graphics g, int x, int y, int frame, int transform) {
        draw(g, x, y, frame, transform, 0);
    }

    public void drawFront(Graphics g, int x, int y, int frame, int transform) {
        draw(g, x, y, frame, transform, 1);
    }

    private void draw(Graphics g, int x, int y, int frame, int transform, int part) {
        if (frames.size() == 0)
            return;
        Image img = (Image) frames.elementAt(frame % frames.size());
        int h = img.getHeight() / 2;
        g.drawRegion(img, 0, part * h, img.getWidth(), h, transform, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
