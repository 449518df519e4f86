package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One image sheet of equal frames laid side by side, such as an equipment layer or an icon set.
 */
public class Tile {
    public Image image;
    public int frameWidth;

    public Tile(Image image, int frameWidth) {
        this.image = image;
        this.frameWidth = frameWidth;
    }

    /**
     * Draws frame number frame, anchored by anchor, with the given transform.
     */
    public void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
        int count = image.getWidth() / frameWidth;
        int col = count > 0 ? frame % count : 0;
        g.drawRegion(image, col * frameWidth, 0, frameWidth, image.getHeight(), transform, x, y, anchor);
    }

    /**
     * An equipment layer standing on (x, y): facings 0 to 3 hold four frames each.
     */
    public void draw(Graphics g, int x, int y, int facing, int frame) {
        draw((facing << 2) + (frame & 3), x, y, 0, Graphics.HCENTER | Graphics.BOTTOM, g);
    }

    /**
     * The layer's first frame with its top left corner at (x, y), as in a portrait.
     */
    public void draw(Graphics g, int x, int y) {
        draw(0, x, y, 0, Graphics.TOP | Graphics.LEFT, g);
    }
}
