/*
 * Dismisses the current dialog by clearing Game.dialog; the TrainAction passed in is not stored.
 */
package unnamed;

final class CloseDialogAction implements Action {
    CloseDialogAction(TrainAction trainAction) {
    }

    public final void run() {
        Game.dialog = null;
    }
}
