package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Panel that wraps an InputField. update and key presses go straight to the field. paint draws the
 * image first, horizontally centred on half the given width with its top at y 30 (anchor 17), then
 * paints the field over it.
 */
final class ListingPanel extends Panel {
    private final InputField input;
    private final Image image;
    private final int width;

    ListingPanel(Options screen, InputField input, Image image, int width) {
        this.input = input;
        this.image = image;
        this.width = width;
    }

    @Override
    public final void update() {
        this.input.update();
    }

    @Override
    public final void paint(Graphics g) {
        g.drawImage(this.image, this.width / 2, 30, 17);
        this.input.paint(g);
    }

    @Override
    public final void keyPressed(int keyPress) {
        this.input.keyPressed(keyPress);
    }

}
