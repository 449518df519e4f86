/*
 * Advances the panel content to its next page and lays out the grid again.
 */
package unnamed;

final class SlotCycleAction implements Action {
    private MenuPanel panel;

    SlotCycleAction(MenuPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.content.page++;
        // Pages run from 0 to pageCount inclusive: with pageCount 2 the order is 0, 1, 2, 0.
        if (panel.content.page > panel.content.pageCount)
            panel.content.page = 0;
        // Selection returns to the first cell, and scroll is recomputed only after the rebuild and
        // the new grid size.
        panel.content.selectedIndex = 0;
        panel.content.rebuild();
        panel.content.setGrid(126, 90, 7, panel.content.rowCount, 18, 18);
        panel.content.updateScroll();
    }
}
