package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The frame that shows the player's panel over the scene: the tab's name, its grid and the soft
 * keys. The right soft key closes it; '#' turns the skill pages.
 */
public class MenuPanel extends Screen {
    public PlayerHolder content;

    public MenuPanel(PlayerHolder content) {
        this.content = content;
        content.parent = this;
        leftCommand = new MenuItem("Lệnh", new CommandsAction());
        rightCommand = new MenuItem("Đóng", new ClosePanelAction(this));
    }

    /**
     * Opens the panel on the given tab.
     */
    public static void open(int tab) {
        PlayerHolder p = PlayerHolder.getInstance();
        MenuPanel panel = p.parent != null ? p.parent : new MenuPanel(p);
        PlayerHolder.currentTab = tab;
        p.selectedIndex = 0;
        p.detailText = null;
        p.rebuild();
        Game.input = panel;
    }

    public void update() {
        Game.scene.update();
    }

    public boolean handleKey(int key) {
        if (super.handleKey(key))
            return true;
        if (key == 2 || key == 4 || key == 6 || key == 8) {
            content.moveSelection(key);
        } else if (key == 5) {
            content.mainAction().run();
        } else if (key == 11 && PlayerHolder.tab() == 24) {
            new SlotCycleAction(this).run();
        }
        return true;
    }

    public void paint(Graphics g) {
        Game.scene.paint(g);
        int x = (Game.screenWidth - content.gridWidth) / 2;
        g.setColor(0x101030);
        g.fillRect(x - 6, 8, content.gridWidth + 12, content.gridHeight + 40);
        g.setColor(0x8080C0);
        g.drawRect(x - 6, 8, content.gridWidth + 12, content.gridHeight + 40);
        Fonts.titleFont.drawText(g, PlayerHolder.tabNames[PlayerHolder.currentTab], Game.screenWidth / 2, 10, 2);
        content.paint(g, x, 28);
        super.paint(g);
    }

    /** The tab's command list. */
    final class CommandsAction implements Action {
        public void run() {
            Game.menu.show(content.commands(), 2);
        }
    }
}
