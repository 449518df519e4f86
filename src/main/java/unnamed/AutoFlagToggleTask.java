/*
 * Flips the shared static AutoPlay.optionEnabled flag each time it runs. The constructor argument
 * is ignored.
 */
package unnamed;

final class AutoFlagToggleTask implements Action {
    AutoFlagToggleTask(AutoPlay auto) {

    }

    public final void run() {
        AutoPlay.optionEnabled = !AutoPlay.optionEnabled;
    }

}
