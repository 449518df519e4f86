package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A box over the current screen: a message, a yes / no question, a waiting notice, a list of
 * commands (Game.menu) or a text question (Game.inputDialog). Game.dialog holds the one shown.
 */
public class Dialog extends Screen {
    public String text = "";
    public Vector items;
    public int selected;
    public InputField field;
    public boolean waiting;

    public Dialog() {
    }

    public Dialog(String text, MenuItem left, MenuItem right) {
        this.text = text;
        this.leftCommand = left;
        this.rightCommand = right;
    }

    /**
     * Shows items as a command list; mode 2 centres it.
     */
    public void show(Vector items, int mode) {
        this.items = items;
        this.selected = 0;
        this.text = "";
        this.leftCommand = new MenuItem("Chọn", null);
        this.rightCommand = new MenuItem("Đóng", new CloseAction());
        Game.dialog = this;
    }

    /**
     * Asks for text of at most maxLength characters under title. OK hides the box and runs
     * action, which reads field.
     */
    public void show(String title, Action action, int type, int maxLength, boolean clear) {
        this.text = title;
        if (field == null || clear)
            field = new InputField();
        field.maxLength = maxLength;
        this.leftCommand = new MenuItem("OK", new RunAction(action));
        this.rightCommand = new MenuItem("Đóng", new CloseAction());
    }

    public void update() {
        if (field != null)
            field.update();
    }

    public boolean handleKey(int key) {
        if (items != null) {
            if (key == 2 || key == 8) {
                selected = (selected + (key == 8 ? 1 : items.size() - 1)) % items.size();
                return true;
            }
            if (key == 5 || key == Game.KEY_LEFT_SOFT) {
                MenuItem item = (MenuItem) items.elementAt(selected);
                Game.dialog = null;
                item.action.run();
                return true;
            }
        }
        return super.handleKey(key);
    }

    public void paint(Graphics g) {
        int w = Game.screenWidth - 20;
        String[] lines = Fonts.font.wrapText(text, w - 8);
        int lineH = Fonts.font.getHeight();
        int n = lines.length + (items != null ? items.size() : 0) + (field != null ? 2 : 0);
        int h = n * lineH + 8;
        int y = (Game.screenHeight - h) / 2;
        g.setColor(0x202040);
        g.fillRect(10, y, w, h);
        g.setColor(0xA0A0FF);
        g.drawRect(10, y, w, h);
        int ty = y + 4;
        for (int i = 0; i < lines.length; i++, ty += lineH)
            Fonts.font.drawText(g, lines[i], Game.screenWidth / 2, ty, 2);
        if (items != null)
            for (int i = 0; i < items.size(); i++, ty += lineH) {
                MenuItem item = (MenuItem) items.elementAt(i);
                if (i == selected) {
                    g.setColor(0x4060A0);
                    g.fillRect(12, ty, w - 4, lineH);
                }
                item.paintIcon(g, 14, ty);
                Fonts.font.drawText(g, item.label, Game.screenWidth / 2, ty, 2);
            }
        if (field != null) {
            field.x = 16;
            field.y = ty + 2;
            field.width = w - 12;
            field.paint(g);
        }
        super.paint(g);
    }

    /** Hides the dialog. */
    static final class CloseAction implements Action {
        public void run() {
            Game.dialog = null;
        }
    }

    /** Hides the dialog, then runs the action, which may show another one. */
    static final class RunAction implements Action {
        private final Action action;

        RunAction(Action action) {
            this.action = action;
        }

        public void run() {
            Game.dialog = null;
            action.run();
        }
    }
}
