package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A one-line text field. Number keys type digits, letters typed on a keyboard are taken as they
 * are, and the clear key removes the last character.
 */
public class InputField {
    public String text = "";
    public int maxLength = 25;
    public int x;
    public int y;
    public int width = 120;
    private int blink;

    public String getText() {
        return text;
    }

    public void update() {
        blink++;
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -8 || keyCode == 8) {
            if (text.length() > 0)
                text = text.substring(0, text.length() - 1);
        } else if (keyCode >= 32 && keyCode < 0x10000 && text.length() < maxLength) {
            text = text + (char) keyCode;
        }
    }

    public void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, 16);
        g.setColor(0);
        g.drawRect(x, y, width, 16);
        g.drawString(text + ((blink & 8) == 0 ? "|" : ""), x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
    }
}
