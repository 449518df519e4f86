package unnamed;

final class ChangeTargetTask implements Action {
    private MenuScreen menu;
    private final GridItem cell;
    private final int column;
    private final int row;

    ChangeTargetTask(MenuScreen menu, GridItem cell, int column, int row2) {
        this.menu = menu;
        this.cell = cell;
        this.column = column;
        this.row = row2;
    }

    public final void run() {
        if (MenuScreen.mode != 0 && MenuScreen.mode != 2) {
            this.menu.swapItem(this.cell.itemId, this.column, this.row);
        } else {
            this.menu.placeItem(this.cell.itemId, this.column, this.row);
        }
    }
}
