package unnamed;

/**
 * Class names per item subType; selectedIndex picks the column (the language or sect row).
 */
public class ItemTypeTable {
    public static int selectedIndex = 0;
    public static ItemTypeTable[][] classEntries;
    public String name;

    static {
        String[] names = GameData.classNames;
        classEntries = new ItemTypeTable[names.length][1];
        for (int i = 0; i < names.length; i++) {
            classEntries[i][0] = new ItemTypeTable();
            classEntries[i][0].name = names[i];
        }
    }
}
