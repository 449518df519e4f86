package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The in-game scene: the camera (viewX, viewY), the player and the other characters the server
 * sends, the effects and floating texts, and the quick-slot bar. Its keys move the player, pick a
 * target and use the quick slots; the left soft key opens the game menu.
 */
public class Options extends Screen {
    public static int viewX;
    public static int viewY;
    public static int quickSlotPage = 0;
    public static int autoMoveOn = 0;
    public static boolean autoMoveFlag;
    public static boolean autoMoveOn2;
    public static int logLevel = 0;
    public static int lockPosition = 0;
    public GameState player;
    /** Every character on the map, the player included. */
    public Vector characters = new Vector();
    public Vector messages = new Vector();
    public int state;
    public Packet packet = Packet.getInstance();
    /** A box over the scene that takes the keys while open. */
    public Panel popup;
    public int lastKey = -1;
    public int repeatKey = -1;

    public Options() {
        leftCommand = new MenuItem("Menu", new SceneMenuAction());
    }

    public static Image getImage(int id) {
        return Assets.emptyImage;
    }

    public GameState findCharacter(int id) {
        for (int i = 0; i < characters.size(); i++) {
            GameState c = (GameState) characters.elementAt(i);
            if (c.id == id)
                return c;
        }
        return null;
    }

    public void showText(String text, int font, int x, int y, int style, int speed) {
        EffectManager.effects.addElement(new GameText(text, x, y, style, speed));
    }

    /**
     * Adds a line to the scene's message list, which keeps the last four.
     */
    public void addMessage(MessageEntry entry) {
        messages.addElement(entry);
        if (messages.size() > 4)
            messages.removeElementAt(0);
    }

    public void centerOn(int x, int y) {
        viewX = x - Game.screenWidth / 2;
        viewY = y - Game.screenHeight / 2;
    }

    /**
     * A unit fell at (x, y): a burst marks the spot.
     */
    public void onDeath(int x, int y) {
        EffectManager.spawnEffect(x, y, 0);
    }

    /**
     * Sends a shot of the given type from (x, y) at target, labelled with the damage unless it is
     * 0 or 2000000, and with the status name for statuses 1 to 4.
     */
    public void fireProjectile(int type, Unit from, Unit target, int x, int y, int damage, byte status) {
        EffectManager.effects.addElement(label(new ProjectileEffect(x, y, from, target, (byte) type), damage, status));
    }

    public void fireAngledProjectile(int type, Unit from, Unit target, int x, int y, int damage, byte status, short angle) {
        ProjectileEffect p = new ProjectileEffect(x, y, from, target, (byte) type);
        p.setAngle(angle);
        EffectManager.effects.addElement(label(p, damage, status));
    }

    /**
     * A spell of the given variant from (x, y) onto target; variant 1 falls as a beam.
     */
    public void castEffect(int type, Unit from, Unit target, int x, int y, int damage, byte status, int variant) {
        TargetedEffect t = new TargetedEffect(x, y, target, type, true);
        t.altStyle = variant == 1;
        EffectManager.effects.addElement(label(t, damage, status));
    }

    private static ProjectileEffect label(ProjectileEffect p, int damage, byte status) {
        if (damage != 0 && damage != 2000000)
            p.labels[0] = "-" + damage;
        if (status != 0 && status < 5)
            p.labels[1] = GameText.statusNames[status];
        return p;
    }

    public void update() {
        for (int i = 0; i < characters.size(); i++)
            ((GameState) characters.elementAt(i)).update();
        EffectManager.update();
        if (popup != null)
            popup.update();
        rebuildLayout();
    }

    /**
     * Keeps the camera on the player.
     */
    public void rebuildLayout() {
        centerOn(player.x, player.y);
    }

    /**
     * Asks the server for the player's data again.
     */
    public static void reloadScreen(Options screen) {
        Packet.getInstance().requestSelf();
    }

    /**
     * Hides the game menu if it is shown.
     */
    public void hideMenu() {
        if (Game.dialog == Game.menu)
            Game.dialog = null;
    }

    /**
     * Empties the game menu.
     */
    public void clearMenu() {
        Game.menu.items = null;
    }

    public void paint(Graphics g) {
        g.setColor(0x2E5A2E);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        g.translate(-viewX, -viewY);
        g.setColor(0x3A6A3A);
        for (int gx = viewX - (viewX % 48) - 48; gx < viewX + Game.screenWidth; gx += 48)
            g.drawLine(gx, viewY, gx, viewY + Game.screenHeight);
        for (int gy = viewY - (viewY % 48) - 48; gy < viewY + Game.screenHeight; gy += 48)
            g.drawLine(viewX, gy, viewX + Game.screenWidth, gy);
        EffectManager.paintGround(g);
        Vector sorted = new Vector();
        for (int i = 0; i < characters.size(); i++) {
            GameState c = (GameState) characters.elementAt(i);
            int at = 0;
            while (at < sorted.size() && ((GameState) sorted.elementAt(at)).y <= c.y)
                at++;
            sorted.insertElementAt(c, at);
        }
        for (int i = 0; i < sorted.size(); i++) {
            GameState c = (GameState) sorted.elementAt(i);
            c.paint(g);
            c.paintName(g);
            if (c == player.target) {
                g.setColor(0xFF0000);
                g.drawRect(c.x - 10, c.y - c.height, 20, c.height);
            }
        }
        EffectManager.paint(g);
        g.translate(viewX, viewY);
        paintQuickSlots(g);
        if (popup != null)
            popup.paint(g);
        for (int i = 0; i < messages.size(); i++)
            Fonts.highlightFont.drawText(g, ((MessageEntry) messages.elementAt(i)).text, 2, 2 + i * 12, 0);
        super.paint(g);
    }

    private void paintQuickSlots(Graphics g) {
        int y = Game.screenHeight - bottomBarHeight - 24;
        for (int i = 0; i < World.quickSlots[quickSlotPage].length; i++) {
            int x = Game.screenWidth / 2 - 36 + i * 24;
            g.setColor(0x000000);
            g.fillRect(x, y, 20, 20);
            g.setColor(0xC0C0C0);
            g.drawRect(x, y, 20, 20);
            World.quickSlots[quickSlotPage][i].paint(g, x + 2, y + 2);
            Fonts.numberFonts[3].drawText(g, String.valueOf(1 + (i << 1)), x + 1, y - 12, 0);
        }
    }

    public boolean handleKey(int key) {
        lastKey = key;
        if (popup != null) {
            popup.keyPressed(key);
            return true;
        }
        if (super.handleKey(key))
            return true;
        if (key == 2 || key == 8 || key == 4 || key == 6) {
            int dx = key == 4 ? -24 : key == 6 ? 24 : 0;
            int dy = key == 2 ? -24 : key == 8 ? 24 : 0;
            player.moveTo((short) (player.targetX + dx), (short) (player.targetY + dy));
            return true;
        }
        if (key == 0) {
            selectNextTarget();
            return true;
        }
        if (key == 1 || key == 3 || key == 5) {
            useQuickSlot(World.quickSlots[quickSlotPage][key >> 1]);
            return true;
        }
        return false;
    }

    /**
     * A skill bound to the slot is asked of the server against the current target (the next one
     * when there is none) once its cooldown has run out; the server answers with the attack.
     */
    public void useQuickSlot(QuickSlot slot) {
        if (slot.slot != 1)
            return;
        int skill = slot.getSlotType();
        if (System.currentTimeMillis() - player.lastHitTimes[skill] < player.cooldowns[skill])
            return;
        if (player.target == null)
            selectNextTarget();
        if (player.target != null)
            Packet.getInstance().useSkill(skill, player.target.id);
    }

    /**
     * Targets the next character after the current target, skipping the player.
     */
    public void selectNextTarget() {
        int start = characters.indexOf(player.target);
        for (int i = 1; i <= characters.size(); i++) {
            GameState c = (GameState) characters.elementAt((start + i) % characters.size());
            if (c != player) {
                player.target = c;
                return;
            }
        }
    }

    /** Opens the game menu: one entry per tab of the player's panel. */
    static final class SceneMenuAction implements Action {
        public void run() {
            Vector items = new Vector();
            for (int i = 0; i < PlayerHolder.tabNames.length; i++)
                items.addElement(new MenuItem(PlayerHolder.tabNames[i], new OpenPanelAction(i)));
            Game.menu.show(items, 2);
        }
    }

    /** Opens the player's panel on one tab. */
    static final class OpenPanelAction implements Action {
        private final int tab;

        OpenPanelAction(int tab) {
            this.tab = tab;
        }

        public void run() {
            MenuPanel.open(tab);
        }
    }
}
