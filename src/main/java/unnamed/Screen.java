package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A full screen that takes the keys: the scene, the player's panel or a guide. The bottom bar
 * shows the soft-key commands, and the soft keys run them.
 */
public class Screen {
    public static int bottomBarHeight = 18;
    public MenuItem leftCommand;
    public MenuItem rightCommand;
    public boolean active = true;

    public void update() {
    }

    public void paint(Graphics g) {
        int y = Game.screenHeight - bottomBarHeight;
        g.setColor(0x101828);
        g.fillRect(0, y, Game.screenWidth, bottomBarHeight);
        if (leftCommand != null)
            Fonts.font.drawText(g, leftCommand.label, 3, y + 2, 0);
        if (rightCommand != null)
            Fonts.font.drawText(g, rightCommand.label, Game.screenWidth - 3, y + 2, 1);
    }

    /**
     * Runs the soft-key commands. Returns true when the key was used.
     */
    public boolean handleKey(int key) {
        if (key == Game.KEY_LEFT_SOFT && leftCommand != null) {
            leftCommand.action.run();
            return true;
        }
        if (key == Game.KEY_RIGHT_SOFT && rightCommand != null) {
            rightCommand.action.run();
            return true;
        }
        return false;
    }

    /**
     * Closes the screen's own popup; the base screen has none.
     */
    public void hideMenu() {
    }
}
