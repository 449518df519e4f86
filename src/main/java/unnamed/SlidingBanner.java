/*
 * Shows a wrapped text banner that slides in from the right edge to the screen centre, stays there
 * for about six seconds, and then removes itself from Options.banners. Each update call moves it
 * half the remaining distance; draw paints each wrapped line at the current centre.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SlidingBanner {
    public String text;
    public String[] lines;
    private int centerX;
    private int textWidth;
    private long expireTime = -1L;

    public SlidingBanner(String text) {
        this.text = text;
        // Text is wrapped to the screen width minus 8, and only the first line's width sets the
        // starting point, just off the right edge.
        this.lines = Fonts.font.wrap(this.text, Game.screenWidth - 8);
        this.textWidth = Fonts.font.width(this.lines[0]);
        this.centerX = Game.screenWidth + (this.textWidth / 2);
    }

    public final void draw(Graphics g) {
        int i = 0;
        while (i < this.lines.length) {
            // Lines are 13 pixels apart and move 18 pixels lower while the world overlay is shown.
            Fonts.font.drawText(g, this.lines[i], this.centerX, 1 + (i * 13) + (Game.world.overlay == null ? 0 : 18), 2);
            ++i;
        }
    }

    public final void update() {
        if (this.centerX != Game.screenWidth / 2) {
            // Each step covers half the gap. With width 240 and a 100-pixel first line, the centre
            // goes 290, 205, 162 and on toward 120, snapping there when the half-step rounds to 0.
            if ((Game.screenWidth / 2 - this.centerX) >> 1 == 0) {
                this.centerX = Game.screenWidth / 2;
            } else {
                this.centerX += (Game.screenWidth / 2 - this.centerX) >> 1;
            }
        }
        if (this.centerX == Game.screenWidth / 2) {
            // The six-second timer starts on the first update call at the centre; time is counted
            // in whole seconds.
            if (this.expireTime == -1L) {
                this.expireTime = (System.currentTimeMillis() / 1000L) + 6L;
            }
            if (this.expireTime - (System.currentTimeMillis() / 1000L) <= 0L) {
                Options.banners.removeElement(this);
            }
        }
    }
}
