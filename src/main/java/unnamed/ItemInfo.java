package unnamed;

/**
 * A shop or owned entry known only by template: typeId, the shop index and its price.
 */
public class ItemInfo {
    public int typeId;
    public short index;
    public int price;
    public int effectValue;
}
