/*
 * Drives the player panel, which PlayerHolder holds and MenuPanel shows, through keys and its
 * command list. It checks detail texts, moves between bag, storage and shop, selling and buying,
 * training fees, tab switching and skill pages, and the requests the server logs. Key 5 is fire, 6
 * right, 8 down and 11 pound, as the tests use them. All tests share one program and one
 * PlayerHolder, so each starts with no dialog, ends back in the game, and restores in finally any
 * player state it changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import game.Emulator;
import stubs.GameServer;

/** The player's panel, its item tabs, shop, storage and training. */
public class PlayerPanelTest {
    @BeforeClass
    public static void start() {
        Emulator.start();
        // Character 2 and the shop entries both come from the server, so setup waits for both.
        Emulator.waitFor(() -> Game.scene.findCharacter(2) != null && PlayerHolder.getInstance().shopItems.size() > 0);
    }

    @Before
    public void noDialog() {
        Game.dialog = null;
    }

    @After
    public void backToTheGame() {
        Game.returnToGame();
    }

    /**
     * tab is the panel index given to MenuPanel.open, while PlayerHolder.tab() reports other
     * codes: index 1 opens the shop (23) and index 0 storage (22), as the tests below show.
     */
    static PlayerHolder open(int tab) {
        MenuPanel.open(tab);
        return PlayerHolder.getInstance();
    }

    /** The grid cell of entry i of the bag side or of the storage / shop side. */
    static int cell(int i, boolean right) {
        // Rows are six cells wide: three bag columns, then three columns of the right-hand list.
        // For example, i = 4 is row 1, column 1, which is cell 1*6+1 = 7 on the left and 10 on the
        // right.
        return i / 3 * 6 + i % 3 + (right ? 3 : 0);
    }

    static int indexOf(Vector list, int id) {
        for (int i = 0; i < list.size(); i++)
            if (list.elementAt(i) instanceof GameItem && ((GameItem) list.elementAt(i)).stackCount == id)
                return i;
        return -1;
    }

    static Action command(PlayerHolder p, String label) {
        // Returns null when the label is absent, which the tests use to show that a command is not
        // offered.
        Vector items = p.commands();
        for (int i = 0; i < items.size(); i++)
            if (((MenuItem) items.elementAt(i)).label.equals(label))
                return ((MenuItem) items.elementAt(i)).action;
        return null;
    }

    /** Waits until the server has logged line since log entry from. */
    static void awaitRequest(int from, String line) {
        Emulator.waitFor(() -> {
            // The log is locked while it is read because the server appends to it from its own
            // thread; only lines after from count.
            synchronized (GameServer.log) {
                return GameServer.log.subList(from, GameServer.log.size()).contains(line);
            }
        });
    }

    @Test
    public void sceneMenuOpensThePanelOnTheChosenTabAndItsRightKeyCloses() {
        // The scene is made the input so that the left soft key reaches the scene's menu.
        Game.input = Game.scene;
        Game.scene.handleKey(Game.KEY_LEFT_SOFT);
        assertSame(Game.menu, Game.dialog);
        assertEquals(PlayerHolder.tabNames.length, Game.menu.items.size());
        Game.menu.selected = 1;
        Game.menu.handleKey(5);
        assertNull(Game.dialog);
        assertTrue(Game.input instanceof MenuPanel);
        // Menu entry 1 opens the panel on the shop tab, code 23.
        assertEquals(23, PlayerHolder.tab());
        PlayerHolder.getInstance().detailText = "x";
        Game.input.handleKey(Game.KEY_RIGHT_SOFT);
        assertSame(Game.scene, Game.input);
        // The right soft key returns to the scene and also clears the detail text.
        assertNull(PlayerHolder.getInstance().detailText);
    }

    @Test
    public void detailsFollowTheSelectedSideTabAndViewMode() {
        PlayerHolder p = open(1);
        // From infoMode 0, each "Kiểu xem" steps through three texts (description, detail text,
        // brief) and then back to the first.
        p.infoMode = 0;
        GameItem item = (GameItem) GameState.bagItems.elementAt(indexOf(GameState.bagItems, 12));
        p.selectedIndex = cell(indexOf(GameState.bagItems, 12), false);
        command(p, "Chi tiết").run();
        assertEquals(item.getDescription(true), p.detailText);
        command(p, "Kiểu xem").run();
        assertEquals(item.getDetailText(), p.detailText);
        command(p, "Kiểu xem").run();
        assertEquals(item.getBriefDescription(), p.detailText);
        command(p, "Kiểu xem").run();
        assertEquals(item.getDescription(true), p.detailText);
        // the same right-hand cell is the shop in tab 23 and storage in tab 22
        p.selectedIndex = cell(0, true);
        command(p, "Chi tiết").run();
        assertEquals(((GameItem) p.shopItems.elementAt(0)).getDescription(true), p.detailText);
        // detailX is three cells in, so details for the right side start beside the right-hand
        // list.
        assertEquals(3 * p.cellWidth, p.detailX);
        int info = 0;
        // Walks to the first shop entry that is an ItemInfo; its details are the template name
        // plus a price line.
        while (!(p.shopItems.elementAt(info) instanceof ItemInfo))
            info++;
        p.selectedIndex = cell(info, true);
        command(p, "Chi tiết").run();
        assertEquals(GameData.getItemTemplate(5).name + "\nGiá: 300 xu", p.detailText);
        p = open(0);
        p.selectedIndex = cell(0, true);
        command(p, "Chi tiết").run();
        assertEquals(((GameItem) GameState.storedItems.elementAt(0)).getDescription(true), p.detailText);
        // an armour item whose sub-type the server left unset (-1) is described without it
        GameItem armour = (GameItem) GameState.bagItems.elementAt(indexOf(GameState.bagItems, 13));
        byte subType = armour.subType;
        try {
            armour.subType = -1;
            p.selectedIndex = cell(indexOf(GameState.bagItems, 13), false);
            command(p, "Chi tiết").run();
            // The description must still contain template 1's name.
            assertTrue(p.detailText, p.detailText.indexOf(GameData.getItemTemplate(1).name) >= 0);
        } finally {
            armour.subType = subType;
        }
    }

    @Test
    public void fireInStorageMovesABagItemInAndBackAsTheServerAnswers() {
        open(0);
        int from = GameServer.log.size();
        PlayerHolder.getInstance().selectedIndex = cell(indexOf(GameState.bagItems, 11), false);
        // Fire in the storage tab on a bag item sends STORE_PUT; the lists change only when the
        // server answers, hence the wait.
        Game.input.handleKey(5);
        awaitRequest(from, "STORE_PUT itemId=11");
        Emulator.waitFor(() -> indexOf(GameState.storedItems, 11) >= 0 && indexOf(GameState.bagItems, 11) < 0);
        PlayerHolder.getInstance().selectedIndex = cell(indexOf(GameState.storedItems, 11), true);
        // Fire on the storage side sends the same item back with STORE_TAKE.
        Game.input.handleKey(5);
        awaitRequest(from, "STORE_TAKE itemId=11");
        Emulator.waitFor(() -> indexOf(GameState.bagItems, 11) >= 0 && indexOf(GameState.storedItems, 11) < 0);
    }

    @Test
    public void shopSellsTheQuantityTypedAndRefusesAnItemAlreadyForSale() {
        PlayerHolder p = open(1);
        p.selectedIndex = cell(indexOf(GameState.bagItems, 12), false);
        Game.input.handleKey(5);
        assertSame(Game.inputDialog, Game.dialog);
        // Types the quantity 2; the left command sends SELL with index -1 for a bag item and
        // leaves the dialog waiting for the answer.
        Game.inputDialog.field.keyPressed('2');
        int from = GameServer.log.size();
        Game.inputDialog.leftCommand.action.run();
        assertTrue(Game.dialog.waiting);
        awaitRequest(from, "SELL itemId=12 index=-1 count=2");
        // The answer marks the item forSale and ends the wait; fire on the same item is then
        // refused with a message.
        Emulator.waitFor(() -> ((GameItem) GameState.bagItems.elementAt(indexOf(GameState.bagItems, 12))).forSale);
        assertFalse(Game.dialog != null && Game.dialog.waiting);
        Game.dialog = null;
        p.selectedIndex = cell(indexOf(GameState.bagItems, 12), false);
        Game.input.handleKey(5);
        assertEquals("Vật phẩm đang được bán.", Game.dialog.text);
    }

    @Test
    public void quantityOtherThanANumberIsIgnoredOrRefused() {
        PlayerHolder p = open(1);
        p.selectedIndex = cell(indexOf(GameState.bagItems, 11), false);
        // An empty or negative quantity closes the dialog without a message; text that is not a
        // number leaves the refusal message up.
        String[] typed = {"", "-1", "abc"};
        for (int i = 0; i < typed.length; i++) {
            Game.dialog = null;
            Game.input.handleKey(5);
            assertSame(Game.inputDialog, Game.dialog);
            Game.inputDialog.field.text = typed[i];
            Game.inputDialog.leftCommand.action.run();
            if (i < 2)
                assertNull(typed[i], Game.dialog);
        }
        assertEquals("Vui lòng chỉ nhập số.", Game.dialog.text);
    }

    /** Sells count of the extra stack after the bag items in the shop tab. */
    private static void sellExtraStack(String count) {
        PlayerHolder p = open(1);
        // The cell just after the last bag item holds the extra stack from World.extraItems.
        p.selectedIndex = cell(GameState.bagItems.size(), false);
        Game.input.handleKey(5);
        assertEquals("Số lượng bán", Game.inputDialog.text);
        Game.inputDialog.field.text = count;
        Game.inputDialog.leftCommand.action.run();
    }

    @Test
    public void extraStackFromTheServerShowsItsTemplateAndSellsByIndexUntilGone() {
        Emulator.waitFor(() -> World.extraItems.size() == 1);
        PlayerHolder p = open(1);
        p.selectedIndex = cell(GameState.bagItems.size(), false);
        command(p, "Chi tiết").run();
        assertEquals(GameData.getItemTemplate(5).name + "\nGiá: 300 xu", p.detailText);
        int from = GameServer.log.size();
        sellExtraStack("2");
        // The extra stack is sold by its index, 7, with itemId -1; the first sale leaves it
        // listed, and the second empties World.extraItems.
        awaitRequest(from, "SELL itemId=-1 index=7 count=2");
        Emulator.waitFor(() -> Game.dialog == null || !Game.dialog.waiting);
        assertEquals(1, World.extraItems.size());
        sellExtraStack("1");
        awaitRequest(from, "SELL itemId=-1 index=7 count=1");
        Emulator.waitFor(() -> World.extraItems.isEmpty());
    }

    @Test
    public void petItemDescribesItsPetWithTheOwnedCount() {
        PlayerHolder p = open(0);
        p.infoMode = 1;
        p.selectedIndex = cell(indexOf(GameState.bagItems, 14), false);
        command(p, "Chi tiết").run();
        // With infoMode 1, a pet item shows the pet's name, price and effect, then how many the
        // player owns.
        assertEquals("Thỏ trắng\nGiá: 5.000$\nTăng 100 sức khoẻ\nĐang có: 4 cái.", p.detailText);
    }

    @Test
    public void fireOnAShopEntryBuysItAndWaitsForTheServer() {
        PlayerHolder p = open(1);
        int info = 0;
        while (!(p.shopItems.elementAt(info) instanceof ItemInfo))
            info++;
        p.selectedIndex = cell(info, true);
        int from = GameServer.log.size();
        Game.input.handleKey(5);
        assertTrue(Game.dialog.waiting);
        // Buying an ItemInfo entry sends itemId -1 with its shop index, and the dialog waits until
        // the server answers.
        awaitRequest(from, "BUY itemId=-1 index=0 count=1");
        Emulator.waitFor(() -> Game.dialog == null || !Game.dialog.waiting);
        // a shop item joins the bag, and the panel, laid out before, reaches it with Down
        int bought = GameState.bagItems.size();
        p.selectedIndex = cell(indexOf(p.shopItems, 31), true);
        p.rowCount = 0;
        Game.input.handleKey(5);
        Emulator.waitFor(() -> Game.dialog != null && "Đã mua".equals(Game.dialog.text));
        // Starts at the new item's column, bought % 3, then presses Down once per row; with bought
        // = 7 that is column 1 and two presses, which reaches cell 13, the same as cell(7, false).
        p.selectedIndex = bought % 3;
        for (int r = 0; r < bought / 3; r++)
            Game.input.handleKey(8);
        assertEquals(bought, GameState.bagItems.indexOf(p.selectedBagItem()));
    }

    @Test
    public void equipAndUseOnTargetSendTheSelectedBagSlot() {
        PlayerHolder p = open(0);
        GameState player = Game.scene.player;
        Unit target = player.target;
        try {
            int i = 1;
            p.selectedIndex = cell(i, false);
            player.target = null;
            // With no target set, the command to use an item on a target is not offered.
            assertNull(command(p, "Dùng cho mục tiêu"));
            player.target = Game.scene.findCharacter(2);
            int from = GameServer.log.size();
            command(p, "Trang bị").run();
            command(p, "Dùng cho mục tiêu").run();
            // Equip sends the player's id, 1, and use on target sends the target's id, 2, both
            // with the bag slot i.
            awaitRequest(from, "SLOT_ACTION id=1 action=0 slot=" + i + " value=0");
            awaitRequest(from, "SLOT_ACTION id=2 action=0 slot=" + i + " value=0");
            p.selectedIndex = cell(0, true);
            // A right-hand cell offers no equip command.
            assertNull(command(p, "Trang bị"));
        } finally {
            player.target = target;
        }
    }

    /** Puts bag item 12 (enhance 1) up for training in the tab and runs Luyện. */
    private static void train(int tab) {
        // Fire on the bag item places it for training, and then the "Luyện" command asks for
        // confirmation.
        PlayerHolder p = open(tab);
        p.selectedIndex = cell(indexOf(GameState.bagItems, 12), false);
        Game.input.handleKey(5);
        command(p, "Luyện").run();
    }

    @Test
    public void trainingChargesItsFeeWhenTheCoinsSuffice() {
        GameState player = Game.scene.player;
        long coins = player.coins;
        try {
            train(4);
            // Item 12 with enhance 1 costs 2000 in tab 4; the right command cancels and closes the
            // dialog.
            assertEquals(2000, PlayerHolder.getInstance().trainCost);
            assertEquals("Bạn phải mất 2000 xu để luyện.", Game.dialog.text);
            Game.dialog.rightCommand.action.run();
            assertNull(Game.dialog);
            train(4);
            // Coins are set after the dialog opens, so the check at confirm time sees 1999 < 2000,
            // refuses and charges nothing.
            player.coins = 1999;
            Game.dialog.leftCommand.action.run();
            assertEquals("Không đủ tiền", Game.dialog.text);
            assertEquals(1999, player.coins);
            int from = GameServer.log.size();
            train(4);
            player.coins = 2000;
            Game.dialog.leftCommand.action.run();
            // Exactly 2000 is enough, and the whole fee is taken.
            assertEquals(0, player.coins);
            assertNull(Game.dialog);
            // Tab 5 sends the gem request; in the log, tab 4's alchemy request must come before
            // it.
            train(5);
            player.coins = 2000;
            Game.dialog.leftCommand.action.run();
            awaitRequest(from, "TRAIN kind=gem count=1");
            java.util.List<String> sent = GameServer.log.subList(from, GameServer.log.size());
            assertTrue(sent.indexOf("TRAIN kind=alchemy count=1") >= 0);
            assertTrue(sent.indexOf("TRAIN kind=alchemy count=1") < sent.indexOf("TRAIN kind=gem count=1"));
        } finally {
            player.coins = coins;
            // Training leaves the placed entry on the player, so it is cleared here.
            player.bagEntry = null;
        }
    }

    @Test
    public void trainingNeedsAnEntryAndTheTabsMaterial() {
        Vector owned = World.items;
        // With World.items empty, each tab refuses with a message that names its own missing
        // material.
        World.items = new Vector();
        try {
            train(4);
            assertEquals("Chưa đặt luyện kim dược", Game.dialog.text);
            train(5);
            assertEquals("Chưa đặt ngọc", Game.dialog.text);
            World.items = owned;
            Game.scene.player.bagEntry = null;
            Game.dialog = null;
            // With no entry placed, the command does nothing and opens no dialog.
            command(PlayerHolder.getInstance(), "Luyện").run();
            assertNull(Game.dialog);
        } finally {
            World.items = owned;
            Game.scene.player.bagEntry = null;
        }
    }

    @Test
    public void panelCommandsRefreshToggleSwitchTabsAndReturnToTheGame() {
        PlayerHolder p = open(5);
        boolean shown = p.showDetail;
        command(p, "Ẩn/hiện chi tiết").run();
        assertEquals(!shown, p.showDetail);
        p.showDetail = shown;
        int from = GameServer.log.size();
        // rowCount is zeroed so the refresh can be seen to rebuild the rows.
        p.rowCount = 0;
        command(p, "Làm mới").run();
        // END_CAST is sent after the refresh, so once the server logs it, the refresh's earlier
        // REQ_SELF is expected to be logged too.
        Packet.getInstance().sendEndCast();
        assertTrue(p.rowCount > 0);
        awaitRequest(from, "END_CAST");
        assertTrue(GameServer.log.subList(from, GameServer.log.size()).indexOf("REQ_SELF") >= 0);
        // "Đổi mục" toggles between storage (22) and shop (23).
        command(p, "Đổi mục").run();
        assertEquals(22, PlayerHolder.tab());
        command(p, "Đổi mục").run();
        assertEquals(23, PlayerHolder.tab());
        p.selectedIndex = 7;
        // "Về game" returns to the scene and resets the tab and the selection to 0.
        command(p, "Về game").run();
        assertSame(Game.scene, Game.input);
        assertEquals(0, PlayerHolder.currentTab);
        assertEquals(0, p.selectedIndex);
    }

    /** The colour at x, y of the panel painted at the origin. */
    private static int pixel(PlayerHolder p, int x, int y) {
        javax.microedition.lcdui.Image img = javax.microedition.lcdui.Image.createImage(130, 100);
        p.paint(img.getGraphics(), 0, 0);
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The alpha byte is masked off so the colour compares as plain RGB.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void theSelectedSkillIsFramedOverItsIconAndRightMovesTheFrame() {
        PlayerHolder p = open(2);
        // The white selection frame sits on icon 0 at x 0; after Right it moves to x 18, the next
        // icon.
        assertEquals(0xFFFFFF, pixel(p, 0, 0));
        assertFalse(pixel(p, 18, 0) == 0xFFFFFF);
        Game.input.handleKey(6);
        assertEquals(0xFFFFFF, pixel(p, 18, 0));
        assertFalse(pixel(p, 0, 0) == 0xFFFFFF);
    }

    @Test
    public void poundTurnsTheSkillPagesAndWraps() {
        byte[] levels = GameState.skillLevels;
        PlayerHolder p = PlayerHolder.getInstance();
        try {
            // Forty skill levels give one page; pound from index 9 goes to page 1 with selection
            // 0, and a second pound wraps back to page 0.
            GameState.skillLevels = new byte[40];
            open(2);
            assertEquals(1, p.pageCount);
            p.selectedIndex = 9;
            Game.input.handleKey(11);
            assertEquals(1, p.page);
            assertEquals(0, p.selectedIndex);
            Game.input.handleKey(11);
            assertEquals(0, p.page);
        } finally {
            GameState.skillLevels = levels;
            // The page is reset because the PlayerHolder instance outlives this test.
            p.page = 0;
        }
    }
}
