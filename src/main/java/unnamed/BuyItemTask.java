package unnamed;

/**
 * Sends a buy request with the item's index and the store id. The menu argument is not kept.
 */
final class BuyItemTask implements Action {
    private final ItemInfo item;
    private final int storeID;

    BuyItemTask(PlayerHolder menu, ItemInfo itemType, int storeID) {
        this.item = itemType;
        this.storeID = storeID;
    }

    public final void run() {
        Packet.getInstance().buyItem(this.item.index, this.storeID);
    }
}
