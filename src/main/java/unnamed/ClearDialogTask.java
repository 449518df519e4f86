package unnamed;

final class ClearDialogTask implements Action {
    ClearDialogTask(UpgradeDialog dialog) {
    }

    public final void run() {
        GameCanvas.currentDialog = null;
    }
}
