package unnamed;

final class RemoveItemTask implements Action {
    private GameScreen screen;
    private final InputField input;

    RemoveItemTask(GameScreen screen, InputField input) {
        this.screen = screen;
        this.input = input;
    }

    public final void run() {
        this.screen.controller.submitInput(this.input.getText());
        GameCanvas.game.hideMenu();
    }
}
