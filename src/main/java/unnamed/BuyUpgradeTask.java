package unnamed;

/**
 * Pays for one training step. If coins are below the panel's trainCost, it shows a message and
 * stops. Otherwise it deducts the cost locally and sends an alchemy train request when the current
 * tab id is 21, or a gem train request for any other tab. It then shows a waiting dialog.
 */
final class BuyUpgradeTask implements Action {
    private TrainAction dialog;

    BuyUpgradeTask(TrainAction dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        if (Game.scene.player.coins < this.dialog.panel.trainCost) {
            Game.showMessage("Không đủ tiền");
            return;
        }
        // Coins are reduced here, before the request is sent and without waiting for a reply.
        Game.scene.player.coins -= this.dialog.panel.trainCost;
        switch (PlayerHolder.tabIds[PlayerHolder.currentTab]) {
            case 21: {
                Packet.getInstance().sendAlchemyTrain(1);
                break;
            }
            default: {
                Packet.getInstance().sendGemTrain(1);
            }
        }
        Game.showWaiting("Xin chờ..", true);
    }
}
