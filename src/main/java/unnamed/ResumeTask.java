package unnamed;

/**
 * Clears the scene menu and the screen's popup, then replays lastKey to the screen if lastKey or
 * repeatKey is set. It then hides the menu, reloads the screen and rebuilds its layout, ignoring
 * any exception from the last two steps.
 */
final class ResumeTask implements Action {
    private Options screen;

    ResumeTask(Options screen) {
        this.screen = screen;
    }

    public final void run() {
        Game.scene.clearMenu();
        this.screen.popup = null;
        if (this.screen.lastKey != -1 || this.screen.repeatKey != -1) {
            this.screen.handleKey(this.screen.lastKey);
        }
        Game.scene.hideMenu();
        try {
            Options.reloadScreen(this.screen);
            this.screen.rebuildLayout();
        } catch (Exception ex) {}
    }

}
