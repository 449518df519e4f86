package unnamed;

/**
 * Resets the held AutoPlay, then hides the scene menu.
 */
final class ResetAutoTask implements Action {
    private AutoPlay autoPlay;

    ResetAutoTask(AutoPlay autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void run() {
        this.autoPlay.reset();
        Game.scene.hideMenu();
    }

}
