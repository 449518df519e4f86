package unnamed;

/**
 * Sends a close request with the value 1, then hides the open dialog.
 */
final class CloseTask implements Action {
    private Options screen;

    CloseTask(Options screen) {
        this.screen = screen;
    }

    public final void run() {
        Packet.getInstance().close(1);
        Game.hideDialog();
    }
}
