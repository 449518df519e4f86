package unnamed;

final class CloseTask implements Action {
    private GameScreen screen;

    CloseTask(GameScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.controller.close(1);
        GameCanvas.closeDialogs();
    }
}
