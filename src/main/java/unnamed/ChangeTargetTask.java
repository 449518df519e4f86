package unnamed;

/**
 * Moves the cell's item to the given column and row. It uses placeItem when PlayerHolder.mode is 0
 * or 2, and swapItem for every other mode.
 */
final class ChangeTargetTask implements Action {
    private PlayerHolder menu;
    private final GridItem cell;
    private final int column;
    private final int row;

    ChangeTargetTask(PlayerHolder menu, GridItem cell, int column, int row) {
        this.menu = menu;
        this.cell = cell;
        this.column = column;
        this.row = row;
    }

    public final void run() {
        if (PlayerHolder.mode != 0 && PlayerHolder.mode != 2) {
            this.menu.swapItem(this.cell.itemId, this.column, this.row);
        } else {
            this.menu.placeItem(this.cell.itemId, this.column, this.row);
        }
    }
}
