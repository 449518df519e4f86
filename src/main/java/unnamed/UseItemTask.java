package unnamed;

final class UseItemTask implements Action {
    private GameScreen screen;
    private final int itemId;
    private final byte itemType;

    UseItemTask(GameScreen screen, int itemId, byte itemType) {
        this.screen = screen;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public final void run() {
        this.screen.controller.useItem(this.itemId, this.itemType, GameCanvas.inputDialog.input.getText());
        GameCanvas.closeDialogs();
    }
}
