/*
 * Shows the detail popup for the grid cell the panel has selected. The grid is split into a left
 * part of three columns fed by the bag and a right part fed by storage or the shop. The cell's row
 * and column come from selectedIndex and columns, and the popup is placed at the cell's pixel
 * origin minus the shared vertical scroll.
 */
package unnamed;

import java.util.Vector;

final class ItemSlotSelectAction implements Action {
    private PlayerHolder panel;

    ItemSlotSelectAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        Vector displayList;
        int index;
        // The index packs three cells per row plus the column: with columns of 6, selectedIndex 8
        // is row 1, column 2, giving index 5, a bag slot, while selectedIndex 10 gives index 7,
        // which the right side reads as entry 4.
        index = panel.selectedIndex / panel.columns * 3 + panel.selectedIndex % panel.columns;
        if (panel.selectedIndex % panel.columns < 3) {
            // Positions past the bag continue into World.extraItems: with 4 bag items, index 5
            // shows extra item 1 by its template id.
            if (index < GameState.bagItems.size()) {
                GameItem item;
                if ((item = (GameItem) GameState.bagItems.elementAt(index)) != null) {
                    PlayerHolder.showItemDetails(panel, item, panel.infoMode, panel.selectedIndex % panel.columns * panel.cellWidth, panel.selectedIndex / panel.columns * panel.cellHeight - PlayerHolder.scrollY);
                }
            }
            else if (index < GameState.bagItems.size() + World.extraItems.size()) {
                ItemDef def = (ItemDef) World.extraItems.elementAt(index - GameState.bagItems.size());
                panel.showDefDetails(def.templateId, panel.selectedIndex % panel.columns * panel.cellWidth, panel.selectedIndex / panel.columns * panel.cellHeight - PlayerHolder.scrollY);
            }

        } else {
            // Tab id 22 reads the stored items; every other tab reads the panel's shop list.
            if (PlayerHolder.tabIds[PlayerHolder.currentTab] == 22)
                displayList = GameState.storedItems;
            else
                displayList = panel.shopItems;
            if (index - 3 < displayList.size()) {
                // The list can mix GameItem and ItemInfo entries, and each kind is shown by its
                // own detail method.
                if (displayList.elementAt(index - 3) instanceof GameItem) {
                    GameItem item = (GameItem) displayList.elementAt(index - 3);
                    PlayerHolder.showItemDetails(panel, item, panel.infoMode, panel.selectedIndex % panel.columns * panel.cellWidth, panel.selectedIndex / panel.columns * panel.cellHeight - PlayerHolder.scrollY);
                }
                else {
                    panel.showInfoDetails((ItemInfo) displayList.elementAt(index - 3), panel.selectedIndex % panel.columns * panel.cellWidth, panel.selectedIndex / panel.columns * panel.cellHeight - PlayerHolder.scrollY);
                }
            }

        }
    }
}
