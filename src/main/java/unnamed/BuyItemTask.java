package unnamed;

final class BuyItemTask implements Action {
    private final Item item;
    private final int storeID;

    BuyItemTask(MenuScreen menu, Item itemType, int storeID) {
        this.item = itemType;
        this.storeID = storeID;
    }

    public final void run() {
        Service.getInstance().buyItem(this.item.id, (byte)0, (byte)this.storeID, (short)0);
    }
}
