package unnamed;

/**
 * Closes the guide: the next guide is made anew, and the scene comes back.
 */
final class GuideCloseAction implements Action {
    private final GuideScreen screen;

    GuideCloseAction(GuideScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        GuideScreen.clearInstance(screen);
        Game.returnToGame();
    }
}
