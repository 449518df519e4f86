package unnamed;

final class ResumeTask implements Action {
    private GameScreen screen;

    ResumeTask(GameScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        GameCanvas.game.clearMenu();
        this.screen.popup = null;
        if (this.screen.lastKey != -1 || this.screen.repeatKey != -1) {
            this.screen.handleKey(this.screen.lastKey);
        }
        GameCanvas.game.hideMenu();
        try {
            GameScreen.reloadScreen(this.screen);
            this.screen.rebuildLayout();
        } catch (Exception ex) {}
    }

}
