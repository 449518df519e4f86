package unnamed;

/**
 * Closes the current dialog by clearing Game.dialog. The constructor argument is ignored.
 */
final class ClearDialogTask implements Action {
    ClearDialogTask(TrainAction dialog) {
    }

    public final void run() {
        Game.dialog = null;
    }
}
