package unnamed;

final class BuyUpgradeTask implements Action {
    private UpgradeDialog dialog;

    BuyUpgradeTask(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        if (GameCanvas.game.player.gold < this.dialog.item.price) {
            GameCanvas.showMessage("Không đủ tiền");
            return;
        }
        GameCanvas.game.player.gold -= this.dialog.item.price;
        switch (MenuScreen.tabTypes[MenuScreen.currentTab]) {
            case 21: {
                Service.getInstance().buySpecial(1);
                break;
            }
            default: {
                Service.getInstance().buyUpgrade(1);
            }
        }
        GameCanvas.showLoading();
    }
}
