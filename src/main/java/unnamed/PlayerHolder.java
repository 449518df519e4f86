package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The player's tabbed panel, shown inside a MenuPanel. Item tabs (storage 22, shop 23, alchemy
 * 21 and gem training 26) lay out six columns: the bag and its extra stacks in the first three,
 * storage or the shop in the last three. The skills tab (24) is a seven-column grid of skills and
 * the party tab (25) a list of members. Fire runs the tab's main action; the left soft key opens
 * the tab's commands.
 */
public class PlayerHolder {
    public static int[] tabIds = {22, 23, 24, 25, 21, 26};
    public static String[] tabNames = {"Rương đồ", "Cửa hàng", "Kỹ năng", "Nhóm", "Luyện kim", "Luyện ngọc"};
    public static int currentTab;
    /** How a grid item is moved: modes 0 and 2 place it, others swap it. */
    public static int mode;
    public static int scrollY;
    private static PlayerHolder instance;
    public MenuPanel parent;
    /** Extra pet and shop stacks shown with their counts. */
    public Vector extraItems = new Vector();
    /** Shop entries, each a GameItem or an ItemInfo. */
    public Vector shopItems = new Vector();
    public int selectedIndex;
    public int columns = 6;
    public int rowCount;
    public int cellWidth = 18;
    public int cellHeight = 18;
    public int gridWidth = 108;
    public int gridHeight = 90;
    public int page;
    public int pageCount;
    /** Which text item details show: 0 description, 1 catalogue detail, 2 brief. */
    public int infoMode;
    public int trainCost;
    public String detailText;
    public int detailX;
    public int detailY;
    public boolean showDetail = true;

    public static PlayerHolder getInstance() {
        if (instance == null)
            instance = new PlayerHolder();
        return instance;
    }

    public static int tab() {
        return tabIds[currentTab];
    }

    public void setGrid(int width, int height, int columns, int rows, int cellWidth, int cellHeight) {
        this.gridWidth = width;
        this.gridHeight = height;
        this.columns = columns;
        this.rowCount = rows;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    /**
     * Counts the rows the current tab needs and lays out its grid.
     */
    public void rebuild() {
        int t = tab();
        if (t == 24) {
            int per = 7 * 5;
            pageCount = (GameState.skillLevels.length - 1) / per;
            int onPage = Math.min(per, GameState.skillLevels.length - page * per);
            setGrid(126, 90, 7, Math.max(1, (onPage + 6) / 7), 18, 18);
        } else if (t == 25) {
            pageCount = 0;
            setGrid(126, 90, 1, Math.max(GameState.partyMembers.size(), 1), 126, 14);
        } else {
            pageCount = 0;
            int left = (GameState.bagItems.size() + World.extraItems.size() + 2) / 3;
            int right = ((t == 22 ? GameState.storedItems.size() : shopItems.size()) + 2) / 3;
            setGrid(108, 90, 6, Math.max(1, Math.max(left, right)), 18, 18);
        }
    }

    /**
     * Asks the server for the player's lists again and lays the tab out anew.
     */
    public void refresh() {
        Packet.getInstance().requestSelf();
        rebuild();
    }

    /**
     * Back to the first tab with nothing selected and no detail shown.
     */
    public void reset() {
        currentTab = 0;
        selectedIndex = 0;
        page = 0;
        scrollY = 0;
        detailText = null;
        rebuild();
    }

    public void close() {
        detailText = null;
        Game.returnToGame();
    }

    public void updateScroll() {
        int y = selectedIndex / columns * cellHeight;
        if (y < scrollY)
            scrollY = y;
        if (y + cellHeight > scrollY + gridHeight)
            scrollY = y + cellHeight - gridHeight;
    }

    /**
     * The bag item under the selection, or null when the cell is not a bag item.
     */
    public GameItem selectedBagItem() {
        int i = selectedIndex / columns * 3 + selectedIndex % columns;
        if (columns == 6 && selectedIndex % columns < 3 && i < GameState.bagItems.size())
            return (GameItem) GameState.bagItems.elementAt(i);
        return null;
    }

    /**
     * Puts the bag item with this id at bag position row * 3 + column, moving the rest along.
     */
    public void placeItem(short itemId, int column, int row) {
        GameItem item = bagItem(itemId);
        if (item == null)
            return;
        GameState.bagItems.removeElement(item);
        GameState.bagItems.insertElementAt(item, Math.min(row * 3 + column, GameState.bagItems.size()));
    }

    /**
     * Swaps the bag item with this id and the one at bag position row * 3 + column.
     */
    public void swapItem(short itemId, int column, int row) {
        GameItem item = bagItem(itemId);
        int to = row * 3 + column;
        if (item == null || to >= GameState.bagItems.size())
            return;
        int from = GameState.bagItems.indexOf(item);
        GameState.bagItems.setElementAt(GameState.bagItems.elementAt(to), from);
        GameState.bagItems.setElementAt(item, to);
    }

    private static GameItem bagItem(short itemId) {
        for (int i = 0; i < GameState.bagItems.size(); i++)
            if (((GameItem) GameState.bagItems.elementAt(i)).stackCount == itemId)
                return (GameItem) GameState.bagItems.elementAt(i);
        return null;
    }

    /**
     * Offers the keys the skill can be bound to.
     */
    public void assignSkill(int skill, boolean open) {
        selectedIndex = skill;
        new SkillLearnMenuAction(this, open).run();
    }

    public void askQuantity(GameItem item, short slot) {
        Game.inputDialog.show("Số lượng bán", new BuyQuantityAction(this, item, slot), 1, 5, true);
        Game.dialog = Game.inputDialog;
    }

    /**
     * Sells count of a bag item or extra stack (sell true), or buys a shop entry: an item, or the
     * entry at slot when item is null. The server's new lists end the waiting notice.
     */
    public void sellItem(GameItem item, int slot, int count, boolean sell) {
        int id = item != null ? item.stackCount : -1;
        if (sell)
            Packet.getInstance().sellItem(id, slot, count);
        else
            Packet.getInstance().buyItem(id, slot);
        Game.showWaiting("Xin chờ..", true);
    }

    public static void showItemDetails(PlayerHolder panel, GameItem item, int mode, int x, int y) {
        panel.showDetails(mode == 0 ? item.getDescription(true) : mode == 1 ? item.getDetailText() : item.getBriefDescription(), x, y);
    }

    public void showDefDetails(short templateId, int x, int y) {
        ItemTemplate t = GameData.getItemTemplate(templateId);
        showDetails(t.name + "\nGiá: " + NumberFormatter.format(t.price) + " xu", x, y);
    }

    public void showInfoDetails(ItemInfo info, int x, int y) {
        ItemTemplate t = GameData.getItemTemplate(info.typeId);
        showDetails(t.name + "\nGiá: " + NumberFormatter.format(info.price) + " xu", x, y);
    }

    private void showDetails(String text, int x, int y) {
        detailText = text;
        detailX = x;
        detailY = y;
        showDetail = true;
    }

    public static void toggleDetail(PlayerHolder panel) {
        panel.infoMode = (panel.infoMode + 1) % 3;
        new ItemSlotSelectAction(panel).run();
    }

    /**
     * The next tab.
     */
    public static void toggleList(PlayerHolder panel) {
        currentTab = (currentTab + 1) % tabIds.length;
        panel.selectedIndex = 0;
        panel.detailText = null;
        panel.rebuild();
    }

    /**
     * Shows or hides the detail box.
     */
    public static void togglePanel(PlayerHolder panel) {
        panel.showDetail = !panel.showDetail;
    }

    public void moveSelection(int key) {
        int cells = rowCount * columns;
        if (key == 4 && selectedIndex % columns > 0)
            selectedIndex--;
        else if (key == 6 && selectedIndex % columns < columns - 1)
            selectedIndex++;
        else if (key == 2 && selectedIndex >= columns)
            selectedIndex -= columns;
        else if (key == 8 && selectedIndex + columns < cells)
            selectedIndex += columns;
        detailText = null;
        updateScroll();
    }

    /**
     * Fire: moves or trades the item in storage and shop, opens the skill or party commands, or
     * puts a bag item up for training.
     */
    public Action mainAction() {
        int t = tab();
        if (t == 24)
            return new SkillCommands(this);
        if (t == 25)
            return GameState.partyMembers.size() > 0 ? (Action) new GroupMenuAction(this) : new EmptyPanelAction(this);
        if (t == 21 || t == 26)
            return new TrainEntryAction(this);
        return new ItemSlotUseAction(this);
    }

    /**
     * The left soft key's command list for the current tab.
     */
    public Vector commands() {
        Vector items = new Vector();
        int t = tab();
        if (t == 22 || t == 23 || t == 21 || t == 26) {
            items.addElement(new MenuItem("Chi tiết", new ItemSlotSelectAction(this)));
            items.addElement(new MenuItem("Kiểu xem", new ToggleDetailAction(this)));
            items.addElement(new MenuItem("Ẩn/hiện chi tiết", new TogglePanelAction(this)));
            int i = selectedIndex / columns * 3 + selectedIndex % columns;
            if (selectedBagItem() != null) {
                GameState player = Game.scene.player;
                items.addElement(new MenuItem("Trang bị", new QuickSlotEquipAction(this, player, i)));
                if (player.target != null)
                    items.addElement(new MenuItem("Dùng cho mục tiêu", new CharacterItemUseAction(this, (GameState) player.target, i)));
            }
            if (t == 21 || t == 26)
                items.addElement(new MenuItem("Luyện", new TrainAction(this)));
        } else if (t == 24 && selectedIndex < GameState.skillLevels.length) {
            items.addElement(new MenuItem("Cộng điểm", new SkillAddPointAction(this)));
            items.addElement(new MenuItem("Gán phím", new SkillLearnMenuAction(this, true)));
        }
        items.addElement(new MenuItem("Đổi mục", new ToggleListAction(this)));
        items.addElement(new MenuItem("Làm mới", new RefreshAction(this)));
        items.addElement(new MenuItem("Về game", new ResetAction(this)));
        return items;
    }

    public void paint(Graphics g, int x, int y) {
        int t = tab();
        g.setClip(x, y, gridWidth + 1, gridHeight + 1);
        g.translate(x, y - scrollY);
        for (int r = 0; r < rowCount; r++)
            for (int c = 0; c < columns; c++) {
                int cell = r * columns + c;
                g.setColor(cell == selectedIndex ? 0x6080E0 : columns == 6 && c >= 3 ? 0x403020 : 0x203040);
                g.fillRect(c * cellWidth, r * cellHeight, cellWidth - 1, cellHeight - 1);
                paintCell(g, t, r, c, c * cellWidth + cellWidth / 2, r * cellHeight + cellHeight / 2);
                if (cell == selectedIndex) {
                    g.setColor(0xFFFFFF);
                    g.drawRect(c * cellWidth, r * cellHeight, cellWidth - 2, cellHeight - 2);
                }
            }
        g.translate(-x, -(y - scrollY));
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        if (t == 21 || t == 26) {
            GameItem entry = Game.scene.player.bagEntry;
            Fonts.font.drawText(g, entry == null ? "Chọn vật phẩm" : "Phí: " + NumberFormatter.format(trainCost) + " xu", x + 56, y + gridHeight + 4, 0);
        }
        if (detailText != null && showDetail) {
            String[] lines = Fonts.font.wrapText(detailText.trim(), Game.screenWidth - 30);
            int h = lines.length * Fonts.font.getHeight() + 4;
            int dy = Math.min(y + detailY + cellHeight, Game.screenHeight - h - Screen.bottomBarHeight);
            g.setColor(0x000020);
            g.fillRect(10, dy, Game.screenWidth - 20, h);
            g.setColor(0xFFFFFF);
            g.drawRect(10, dy, Game.screenWidth - 20, h);
            for (int i = 0; i < lines.length; i++) {
                // A leading digit is the line's colour code, as GameItem.prefixLines writes it.
                String line = lines[i];
                Fonts f = Fonts.font;
                if (line.length() > 1 && line.charAt(0) >= '0' && line.charAt(0) <= '9') {
                    f = Fonts.nameFonts[(line.charAt(0) - '0') % Fonts.nameFonts.length];
                    line = line.substring(1);
                }
                f.drawText(g, line, 14, dy + 2 + i * Fonts.font.getHeight(), 0);
            }
        }
    }

    private void paintCell(Graphics g, int t, int r, int c, int cx, int cy) {
        if (t == 24) {
            int skill = page * 35 + r * 7 + c;
            if (skill < GameState.skillLevels.length) {
                Assets.skillIcons.draw(skill, cx, cy, 0, Graphics.HCENTER | Graphics.VCENTER, g);
                Fonts.numberFonts[3].drawText(g, String.valueOf(GameState.skillLevels[skill]), cx + 8, cy, 1);
            }
            return;
        }
        if (t == 25) {
            if (r < GameState.partyMembers.size()) {
                PartyMember m = (PartyMember) GameState.partyMembers.elementAt(r);
                Fonts.font.drawText(g, m.name + " (" + m.level + ")" + (m.id == Game.scene.player.partyLeaderId ? " *" : ""), 2, cy - 6, 0);
            }
            return;
        }
        int i = r * 3 + (c % 3);
        Object o = null;
        if (c < 3) {
            if (i < GameState.bagItems.size())
                o = GameState.bagItems.elementAt(i);
            else if (i < GameState.bagItems.size() + World.extraItems.size())
                o = World.extraItems.elementAt(i - GameState.bagItems.size());
        } else {
            Vector right = t == 22 ? GameState.storedItems : shopItems;
            if (i < right.size())
                o = right.elementAt(i);
        }
        if (o instanceof GameItem) {
            ((GameItem) o).drawItem(g, cx, cy);
            if (((GameItem) o).forSale || o == Game.scene.player.bagEntry)
                g.drawRect(cx - 8, cy - 8, 15, 15);
        } else if (o instanceof ItemDef) {
            Assets.drawImage(g, GameData.getItemTemplate(((ItemDef) o).templateId).iconId, cx, cy);
        } else if (o instanceof ItemInfo) {
            Assets.drawImage(g, GameData.getItemTemplate(((ItemInfo) o).typeId).iconId, cx, cy);
        }
    }

    /** Fire in the skills tab: the skill's commands. */
    static final class SkillCommands implements Action {
        private final PlayerHolder panel;

        SkillCommands(PlayerHolder panel) {
            this.panel = panel;
        }

        public void run() {
            Game.menu.show(panel.commands(), 2);
        }
    }

    /**
     * Fire in a training tab: the selected bag item goes up for training. The fee is 1000 xu per
     * enhance level after the first.
     */
    static final class TrainEntryAction implements Action {
        private final PlayerHolder panel;

        TrainEntryAction(PlayerHolder panel) {
            this.panel = panel;
        }

        public void run() {
            GameItem item = panel.selectedBagItem();
            if (item != null) {
                Game.scene.player.bagEntry = item;
                panel.trainCost = 1000 * (item.enhanceLevel + 1);
            }
        }
    }
}
