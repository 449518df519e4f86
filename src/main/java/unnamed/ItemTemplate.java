package unnamed;

/**
 * What every item of one template shares, read from the data file by GameData.
 */
public class ItemTemplate {
    public String name;
    public short[] params = new short[10];
    public int type;
    public int price;
    public int requiredLevel = -1;
    public short spriteId;
    public int classId = -1;
    public int expiryMinutes;
    public short iconId;
    public int cooldown;
}
