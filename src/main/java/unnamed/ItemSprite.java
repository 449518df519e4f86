/*
 * Draws a map item from a cached network image, pinned by its bottom centre at posX, posY on draw
 * layer 11.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite extends Entity {
    public int imageHeight = 1;
    public byte imageIndex = 0;
    public short type = 0;

    public ItemSprite(int type, int x, int y, int imageIndex) {
        this.type = (short) type;
        this.posX = (short) x;
        this.posY = (short) y;
        this.imageIndex = (byte) imageIndex;
        this.layer = 11;
        this.imageHeight = 1;
    }

    public final void draw(Graphics g) {
        ImageEntry entry;
        // Only a negative type skips drawing; otherwise nothing is drawn until the image with id
        // imageIndex + 3200 is cached and no longer pending.
        if (this.type >= 0 && (entry = NetCache.getImage((short) (this.imageIndex + 3200))) != null && !entry.pending) {
            // A height of 1 marks it as not yet measured, so it is read from the loaded image only
            // once.
            if (this.imageHeight == 1) {
                this.imageHeight = entry.image.getHeight();
            }
            // Anchor 33 is Graphics.BOTTOM | HCENTER, so posY is the item's bottom edge.
            g.drawImage(entry.image, this.posX, this.posY, 33);
        }
    }

    public final void adjust(short x, short y) {
    }
}
