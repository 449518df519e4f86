package unnamed;

/**
 * Action that starts the held AutoPlay through the static AutoPlay.start.
 */
final class AutoStartTask implements Action {
    private AutoPlay autoPlay;

    AutoStartTask(AutoPlay autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void run() {
        AutoPlay.start(this.autoPlay);
    }

}
