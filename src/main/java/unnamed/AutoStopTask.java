package unnamed;

/**
 * Action that stops the held AutoPlay through the static AutoPlay.stop.
 */
final class AutoStopTask implements Action {
    private AutoPlay autoPlay;

    AutoStopTask(AutoPlay autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void run() {
        AutoPlay.stop(this.autoPlay);
    }

}
