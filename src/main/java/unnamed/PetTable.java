package unnamed;

/**
 * Pets and shop consumables by slot index: the name and the stat a pet raises.
 */
public class PetTable {
    public static PetTable[] entries = new PetTable[0];
    public String name;
    public String statName;
}
