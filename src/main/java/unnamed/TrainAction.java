/*
 * Starts a paid training step when the player has a bag entry: if a quest item is present it asks
 * the player to confirm trainCost, and otherwise it explains, by tab, what is missing.
 */
package unnamed;

final class TrainAction implements Action {
    /**
     * Package-visible so that TrainPayAction can read trainCost.
     */
    final PlayerHolder panel;

    TrainAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        // Without a bag entry, nothing happens.
        if (Game.scene.player.bagEntry != null) {
            if (GameState.hasQuestItem()) {
                Game.showConfirm("Bạn phải mất " + panel.trainCost + " xu để luyện.", new TrainPayAction(this), new CloseDialogAction(this));
                return;
            } else if (PlayerHolder.tabIds[PlayerHolder.currentTab] == 21)
                Game.showMessage("Chưa đặt luyện kim dược");
            else
                Game.showMessage("Chưa đặt ngọc");
        }
    }
}
