/*
 * Runs when the training confirmation is accepted: it checks and deducts the cost, sends the
 * alchemy or gem training request according to the tab, and hides the dialog.
 */
package unnamed;

final class TrainPayAction implements Action {
    private TrainAction train;

    TrainPayAction(TrainAction train) {
        this.train = train;
    }

    public final void run() {
        // The coin balance is reduced locally before the request is
        // sent.
        if (Game.scene.player.coins < train.panel.trainCost) {
            Game.showMessage("Không đủ tiền");
        } else {
            // A balance equal to the cost passes the check, so 100 coins at a cost of 100 leave 0.
            Game.scene.player.coins -= train.panel.trainCost;
            // Tab id 21 sends the alchemy request; every other tab sends the gem request.
            if (PlayerHolder.tabIds[PlayerHolder.currentTab] == 21)
                Packet.getInstance().sendAlchemyTrain(1);
            else
                Packet.getInstance().sendGemTrain(1);
            Game.hideDialog();
        }
    }
}
