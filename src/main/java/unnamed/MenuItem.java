package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled command of a menu or a soft key.
 */
public class MenuItem {
    public String label;
    public Action action;

    public MenuItem(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    /**
     * Items without an icon draw nothing here.
     */
    public void paintIcon(Graphics g, int x, int y) {
    }
}
