package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text that rises over the map and fades after a second: damage numbers, MISS and status
 * names. Style 1 is damage taken, -1 damage dealt and 2 a status.
 */
public class GameText extends Bubble {
    public static String[] statusNames = {"", "Choáng", "Trúng độc", "Đóng băng", "Bỏng"};
    public String text;
    private int style;
    private int speed;
    private int age;

    public GameText(String text, int x, int y, int style, int speed) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.style = style;
        this.speed = speed;
    }

    public void update() {
        y += speed;
        if (++age > 20)
            finished = true;
    }

    public void render(Graphics g) {
        g.setColor(style == 2 ? 0xFFFF40 : style == 1 ? 0xFF4040 : 0xFFFFFF);
        g.drawString(text, x, y, Graphics.HCENTER | Graphics.BOTTOM);
    }
}
