package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Singleton scrolling help screen. Construction requests the guide text from the server and shows
 * a waiting dialog. setText later wraps the received text, strips per-line style markers and hides
 * the dialog. update eases scrollY toward a target that key presses move 13 pixels at a time and
 * clamp to 0..maxY. paint draws only the visible rows, inside a clipped panel over the game scene.
 * clearInstance drops the singleton, so the next getInstance builds a new screen and requests the
 * guide again.
 */
public final class GuideScreen extends Screen {
    private static GuideScreen instance;
    /**
     * Holds the low 4 bits left over from the 1/16-pixel easing in update, carried from one tick
     * to the next.
     */
    private int scrollFraction;
    private int scrollStep;
    private int scrollY = 0;
    private int targetScrollY = 0;
    /**
     * Upper bound for targetScrollY. It is 10000 until setText computes it from the line count.
     */
    private int maxY = 10000;
    String[] lines = null;
    private int[] lineStyles;
    private short panelX = 20;
    private short panelY = 20;
    private short panelW;
    private short panelH;

    public GuideScreen() {
        super();
        // The panel is inset by panelX and panelY on each side and also leaves room for the bottom
        // bar. For example, a 240x320 screen with a 20 px bar gives 200x260.
        this.panelW = (short)(Game.screenWidth - (this.panelX << 1));
        this.panelH = (short)(Game.screenHeight - (this.panelY << 1) - Screen.bottomBarHeight);
        this.rightCommand = new MenuItem("Đóng", new GuideCloseAction(this));
        Packet.getInstance().requestGuide(0);
        Game.showWaiting("Xin chờ..", true);
    }

    public static GuideScreen getInstance() {
        if (instance == null) {
            instance = new GuideScreen();
        }
        return instance;
    }

    public final void setText(String s) {
        int style = 0;
        // Wrapping happens before markers are stripped, so the width is measured with the marker
        // characters still present.
        this.lines = Fonts.fonts[0].wrapText(s, Game.screenWidth - 30);
        this.lineStyles = new int[this.lines.length];
        for (int i = 0; i < this.lines.length; ++i) {
            // A line starting with x0 or x1 sets the style for itself and every following line
            // until the next marker. substring(3) drops the two marker characters plus one more.
            // Lines before any marker get style 0.
            if (this.lines[i].startsWith("x0")) {
                this.lines[i] = this.lines[i].substring(3);
                style = 0;
            } else if (this.lines[i].startsWith("x1")) {
                this.lines[i] = this.lines[i].substring(3);
                style = 1;
            }
            this.lineStyles[i] = style;
        }
        // Rows are 13 pixels tall. For example, 40 lines in a 260 px panel give 520 - 225 = 295. A
        // short text makes maxY negative, and update then clamps the target to maxY and then to 0,
        // so it stays at 0.
        this.maxY = this.lines.length * 13 - (this.panelH - 35);
        Game.hideDialog();
    }

    @Override
    public final boolean handleKey(int keyCode) {
        return super.handleKey(keyCode);
    }

    @Override
    public final void paint(Graphics g) {
        Fonts font;
        int i;
        // The scene is drawn first so the panel appears on top of it.
        Game.scene.paint(g);
        g.translate(this.panelX, this.panelY);
        Assets.drawPanel(g, 0, 0, this.panelW, this.panelH);
        Fonts.titleFont.drawText(g, "Hướng dẫn", this.panelW / 2, 6, 2);
        // This skips the 30 px title area. The clip keeps text inside the panel, and translating
        // by -scrollY scrolls the content.
        g.translate(0, 30);
        g.setClip(0, -2, this.panelW - 4, this.panelH - 32);
        g.translate(0, -this.scrollY);
        if (this.lines != null) {
            // Only draw the lines inside the visible area
            int from = this.scrollY / 13;
            // Two extra rows cover lines partly visible at both edges. For example, scrollY 30
            // with panelH 260 gives from 2 and to 2 + 17 + 2 = 21, capped at the line count.
            int to = from + (this.panelH - 35) / 13 + 2;
            if (to > this.lines.length) {
                to = this.lines.length;
            }
            for (i = from; i < to; ++i) {
                // Style 0 draws with highlightFont and style 1 with the normal font.
                font = this.lineStyles[i] == 0 ? Fonts.highlightFont : Fonts.fonts[0];
                font.drawText(g, this.lines[i], 7, i * 13, 0);
            }
        }
        super.paint(g);
    }

    @Override
    public final void hideMenu() {
        super.hideMenu();
    }

    public final void update() {
        boolean scrolled = false;
        if (this.scrollY != this.targetScrollY) {
            // Easing works in 1/16 pixel units: the step is four times the distance, so each tick
            // covers about a quarter of what remains. For example, a distance of 13 gives 52,
            // which moves 3 pixels and keeps 4 in scrollFraction.
            this.scrollStep = this.targetScrollY - this.scrollY << 2;
            this.scrollFraction += this.scrollStep;
            this.scrollY += this.scrollFraction >> 4;
            this.scrollFraction &= 15;
        }
        // keys[8] moves the target down one 13 px row and keys[2] moves it up, on each tick the
        // key is set. Clamping runs only after one of them changed the target.
        if (Game.keys[8]) {
            this.targetScrollY += 13;
            scrolled = true;
        }
        if (Game.keys[2]) {
            this.targetScrollY -= 13;
            scrolled = true;
        }
        if (scrolled) {
            if (this.targetScrollY > this.maxY) {
                this.targetScrollY = this.maxY;
            }
            if (this.targetScrollY < 0) {
                this.targetScrollY = 0;
            }
        }
        super.update();
    }

    static void clearInstance(GuideScreen screen) {
        instance = null;
    }
}
