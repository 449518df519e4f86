package unnamed;

/**
 * One bonus line of an item: which stat (id) and how much (value).
 */
public class ItemOption {
    private static String[] labels = {"Tấn công: +", "Thủ: +", "HP: +", "MP: +", "Chí mạng: +", "Né tránh: +"};
    public int id;
    public int value;

    public ItemOption(int id, int value) {
        this.id = id;
        this.value = value;
    }

    /**
     * The label does not depend on the class row, so subType is not used.
     */
    public String getLabel(int subType) {
        return labels[id % labels.length];
    }

    public int getValue() {
        return value;
    }

    /**
     * Critical and dodge bonuses are percentages.
     */
    public boolean isPercent() {
        return id % labels.length >= 4;
    }

    /**
     * The line prefix: 2 for a bonus shown as active, 1 otherwise.
     */
    public int getColorCode(boolean active) {
        return active ? 2 : 1;
    }
}
