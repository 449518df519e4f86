package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A box shown over the scene (Options.popup) that takes the keys while it is open.
 */
public class Panel {
    public void update() {
    }

    public void paint(Graphics g) {
    }

    public void keyPressed(int key) {
    }
}
