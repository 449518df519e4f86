package unnamed;

/**
 * Submits the text currently in the given input field through Packet.submitInput, then hides the
 * scene menu.
 */
final class RemoveItemTask implements Action {
    private Options screen;
    private final InputField input;

    RemoveItemTask(Options screen, InputField input) {
        this.screen = screen;
        this.input = input;
    }

    public final void run() {
        Packet.getInstance().submitInput(this.input.getText());
        Game.scene.hideMenu();
    }
}
