/*
 * Acts on the selected grid cell according to the current tab, using the same layout as the select
 * action: three left columns for bag items and then extra items, and the rest for stored items or
 * shop entries. Tab id 22 sends a selection packet for a bag or stored item, and tab id 23 asks
 * for a quantity or sells. Other tabs change nothing, apart from a rebuild when a right-side cell
 * is used.
 */
package unnamed;

final class ItemSlotUseAction implements Action {
    private PlayerHolder panel;

    ItemSlotUseAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        GameItem shopItem = null, item;
        // The packing matches selection: with columns of 6, selectedIndex 9 (row 1, column 3)
        // gives 6, which the right side reads as entry 3.
        int i = panel.selectedIndex / panel.columns * 3 + panel.selectedIndex % panel.columns;
        if (panel.selectedIndex % panel.columns < 3) {
            if (i < GameState.bagItems.size()) {
                item = (GameItem) GameState.bagItems.elementAt(i);
                if (PlayerHolder.tabIds[PlayerHolder.currentTab] == 22) {
                    // The packet carries the item's stackCount, not its bag position.
                    Game.scene.packet.selectBagItem(item.stackCount);
                    return;
                }
                if (PlayerHolder.tabIds[PlayerHolder.currentTab] == 23) {
                    // Items already marked for sale are refused; other items open a quantity
                    // prompt with slot -1, while extra items below pass a null item and their def
                    // index instead.
                    if (item.forSale) {
                        Game.showMessage("Vật phẩm đang được bán.");
                        return;
                    }
                    else panel.askQuantity(item, (short)-1);
                    return;
                }
            }
            else if (i < GameState.bagItems.size() + World.extraItems.size() && PlayerHolder.tabIds[PlayerHolder.currentTab] == 23) {
                ItemDef def = (ItemDef)World.extraItems.elementAt(i - GameState.bagItems.size());
                panel.askQuantity(null, def.index);
                return;
            }
        }
        else {
            // The panel is rebuilt before its lists are read, so the index looks up entries as
            // they stand after the rebuild.
            panel.rebuild();
            if (PlayerHolder.tabIds[PlayerHolder.currentTab] == 22 && i - 3 < GameState.storedItems.size()) {
                item = (GameItem)GameState.storedItems.elementAt(i - 3);
                Game.scene.packet.selectStoredItem(item.stackCount);
                return;
            }
            if (PlayerHolder.tabIds[PlayerHolder.currentTab] == 23 && i - 3 < panel.shopItems.size()) {
                ItemInfo info = null;
                if (panel.shopItems.elementAt(i - 3) instanceof GameItem) {
                    shopItem = (GameItem)panel.shopItems.elementAt(i - 3);
                } else
                    info = (ItemInfo)panel.shopItems.elementAt(i - 3);
                // A GameItem entry is sold with index -1, and an ItemInfo entry with a null item
                // and its own index; count 0 and false are passed here, while the quantity-dialog
                // path passes the typed count and true.
                panel.sellItem(shopItem, info != null ? info.index : -1, 0, false);
            }
        }
    }
}
