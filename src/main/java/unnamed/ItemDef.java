package unnamed;

/**
 * A stack the player owns without an item instance: the template, its type and the index the
 * server knows it by.
 */
public class ItemDef {
    public int typeId;
    public short templateId;
    public short index;
}
