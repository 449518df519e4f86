package unnamed;

/**
 * How an item template is worn: typeCode 0 weapon, 1 body, 2 shield, 3 to 7 skins, 13 pet and 19
 * accessory; spriteId picks the sheet.
 */
public class ItemType {
    public int typeCode;
    public short spriteId;
    public int value;
    public byte variant;
}
