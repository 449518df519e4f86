package unnamed;

/**
 * Sends a use-item request with the item id, the type and the current text of the shared input
 * dialog's field, then hides the dialog.
 */
final class UseItemTask implements Action {
    private Options screen;
    private final int itemId;
    private final byte itemType;

    UseItemTask(Options screen, int itemId, byte itemType) {
        this.screen = screen;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public final void run() {
        Packet.getInstance().useItem(this.itemId, this.itemType, Game.inputDialog.field.getText());
        Game.hideDialog();
    }
}
