/*
 * Holds one inventory item's state and turns it into display text and an animated icon. Each
 * description method looks up the item's ItemTemplate by templateId through GameData. It then
 * joins name suffixes, price, durability and ItemOption lines into newline-separated text, using
 * prefixLines to wrap each part and put a code string at the front of every wrapped line. The
 * static filter methods scan GameState.inventory and return a new Vector of the matching items.
 * The static name and visibility tables are built once in the static initializer and indexed
 * directly by fields such as typeIndex, rankLevel, elementType, subType and template.type.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameItem {
    /**
     * Rows are indexed by template.type from 0 to 12, and each row names the pieces whose element
     * must match. Row 8 has four entries: getDescription uses the first pair when enhanceDirection
     * is 1 and the second pair otherwise.
     */
    private static String[][] requirementNames = {{"Quần", "Nhẫn dưới"}, {"Ngọc", "Găng"}, {"áo", "Dây chuyền"}, {"áo", "Dây chuyền"}, {"áo", "Dây chuyền"}, {"áo", "Dây chuyền"}, {"áo", "Dây chuyền"}, {"áo", "Dây chuyền"}, {"Nón", "Vũ khí", "Ngọc bội", "Găng"}, {"Nhẫn dưới", "Quần"}, {"Nón", "Vũ khí"}, {"Giày", "Nhẫn trên"}, {"Giày", "Nhẫn trên"}};
    /**
     * Indexed by elementType in the element-requirement lines of getDescription; each inner array
     * holds one name, read as [0].
     */
    private static String[][] elementNames = {{"Kim"}, {"Thủy"}, {"Mộc"}, {"Hỏa"}, {"Thổ"}};
    /**
     * Indexed by template.type minus 14, so accessory types 14 to 18 map to rows 0 to 4.
     */
    private static String[][] accessoryTypeNames = {{"Nón"}, {"Bàn đạp"}, {"Hộ uyển"}, {"Yên cương"}, {"Giáp"}};
    public byte[] attributeLevels;
    public byte[] skillLevels;
    public short[] extraSlots;
    public String creatorName;
    public long auctionEndTime;
    public short[] extraStats;
    public short templateId;
    public short durability;
    public short maxDurability;
    public byte category;
    public byte flag;
    public int sellPrice;
    public short stackCount;
    public short levelReq;
    public short useCount;
    public short enhanceLevel;
    public byte slotIndex;
    public byte subType;
    public byte mode;
    public byte quality;
    public byte elementType;
    public byte rankLevel;
    public byte typeIndex;
    public byte rarity;
    public byte grade;
    public byte sect;
    public byte enhanceDirection;
    public int durationMinutes;
    public long startTime;
    public boolean forSale;
    public boolean isPetItem;
    public int lockState;
    public short[] gemIds;
    public Vector options;
    public String ownerName;
    public String bidderName;
    public short basePrice;
    public short priceUnit;
    public boolean isEquipped;
    public int bidPrice;
    public String auctionNote;
    public byte[] gemSlots;
    /**
     * One row per template.type from 0 to 19, each with ten flags that line up with statNames;
     * getDetailText prints only the stats whose flag is set.
     */
    private static boolean[][] statVisibility;
    private static String[] armorTypeNames;
    private static String[] statNames;
    private static String[] rankNames;
    private static String[] elementTypeNames;
    private static String[] damageTypeNames;
    /**
     * Chooses how getDetailText splits stats[1] between slots 1 and 6. The static initializer sets
     * it to 2, so the non-zero branch applies unless something assigns 0.
     */
    public static byte statFormat;
    /**
     * Per-item phase of the enhancement glow, advanced by drawItem on each draw.
     */
    private int animFrame;
    /**
     * Holds three entries, indexed by enhanceLevel minus 13.
     */
    private static int[] colorTable;

    /**
     * The -1 defaults for elementType, rankLevel, levelReq and subType mean unset, and the
     * description methods test for them before indexing tables. typeIndex 2 selects the empty
     * damage-type name, and category 3 is the only category that getPriceLines and getDescription
     * render.
     */
    public GameItem() {
        super();
        this.attributeLevels = new byte[10];
        this.skillLevels = new byte[15];
        this.gemSlots = new byte[3];
        this.creatorName = "";
        this.category = 3;
        this.flag = 0;
        this.elementType = -1;
        this.mode = 0;
        this.rankLevel = -1;
        this.typeIndex = 2;
        this.extraStats = new short[10];
        this.levelReq = -1;
        this.forSale = false;
        this.isPetItem = false;
        this.sellPrice = 0;
        this.lockState = 0;
        this.subType = -1;
        this.extraSlots = null;
        this.isEquipped = false;
        this.options = new Vector();
        // The glow starts from a value returned by GameData.random(68), so separate items do not
        // start on the same frame.
        this.animFrame = GameData.random(68);
        this.auctionNote = "";
    }

    /**
     * A template whose params[9] is 1 gets the short form in getDescription, and getUnsoldItems
     * and getVisibleItems leave it out.
     */
    public static boolean isSpecialType(int value) {
        return value == 1;
    }

    /**
     * Covers the five types 14 to 18 inclusive, matching the five rows of accessoryTypeNames.
     */
    public static boolean isAccessoryType(int type) {
        return type >= 14 && type <= 18;
    }

    /**
     * True for every type below 13, negative values included; 13 and above are excluded.
     */
    private static boolean isEquipmentType(int type) {
        return type < 13;
    }

    public final ItemTemplate getTemplate() {
        return GameData.getItemTemplate(this.templateId);
    }

    /**
     * Returns three lines: the name with the sect value prepended and any "+level" appended, then
     * the sell price and the bid price. For any category other than 3, all three lines stay empty
     * strings.
     */
    public final String[] getPriceLines() {
        String[] lines = {"", "", ""};
        if (this.category == 3) {
            ItemTemplate template = GameData.getItemTemplate(this.templateId);
            lines[0] = String.valueOf(this.sect) + template.name + (this.enhanceLevel > 0 ? " +" + this.enhanceLevel : "");
            lines[1] = "Giá bán: " + this.sellPrice + " xu";
            lines[2] = "Giá bid: " + this.bidPrice + " xu";
        }
        return lines;
    }

    /**
     * Builds the full tooltip for a category-3 item, and returns an empty string for every other
     * category. Normal items get name suffixes, creator, lock, class, price, level, durability,
     * options and element requirements. Special items get only name, creator and options. Both
     * kinds then get the remaining-time and auction lines when those fields are set.
     */
    public final String getDescription(boolean showResalePrice) {
        String text = "";
        if (this.category == 3) {
            String suffix = "";
            ItemTemplate template = GameData.getItemTemplate(this.templateId);
            if (!GameItem.isSpecialType(template.params[9])) {
                if (this.enhanceLevel > 0) {
                    suffix = suffix + " +" + this.enhanceLevel;
                }

                // With the default typeIndex of 2, the damage-type name is empty, so the suffix
                // ends in a single space.
                String nameSuffix = suffix + " " + GameItem.damageTypeNames[this.typeIndex];
                if (this.rankLevel >= 0) {
                    nameSuffix = nameSuffix + " " + GameItem.rankNames[this.rankLevel];
                }

                if (this.elementType >= 0) {
                    nameSuffix = nameSuffix + " " + GameItem.elementTypeNames[this.elementType];
                }

                // The sect value becomes the code in front of every wrapped line of the name.
                String result = text + GameItem.prefixLines(template.name + nameSuffix, "" + this.sect);
                if (!this.creatorName.equals("")) {
                    // The creator line starts with the code "0" and uses the lowercased name. A
                    // name containing "-" is shown as is, without the " tạo" word appended.
                    result = result + "\n0" + this.creatorName.toLowerCase() + (this.creatorName.indexOf("-") >= 0 ? "" : " tạo");
                }

                if (this.lockState == 1) {
                    result = result + "\nĐã khoá";
                }

                // Only types 0 to 2 with a subType set reach this line, because this part is
                // outside the try.
                if (this.subType != -1 && template.type < 3 && template.type != 13 && !GameItem.isAccessoryType(template.type)) {
                    result = result + "\n" + GameItem.armorTypeNames[this.subType];
                }

                // This line indexes GameData.classNames by subType for every non-accessory type
                // except 13 and 19, so it can add a line even when the armor line above was
                // skipped.
                if (this.subType != -1 && template.type != 13 && template.type != 19 && !GameItem.isAccessoryType(template.type)) {
                    result = result + "\n" + GameData.classNames[this.subType];
                }

                // forSale wins over showResalePrice, so only one price line is ever added.
                if (this.forSale) {
                    result = result + "\nGiá bán: " + NumberFormatter.format(this.sellPrice) + "~";
                } else if (showResalePrice) {
                    // Resale is one fifth of the template price plus 1000 per enhancement level;
                    // for example, price 10000 at +3 gives 2000 + 3000 = 5000.
                    result = result + "\nGiá bán lại: " + NumberFormatter.format(template.price / 5 + this.enhanceLevel * 1000) + "~";
                }

                // The test reads the template's requiredLevel, but the number printed is the
                // item's own levelReq.
                if (template.requiredLevel != -1) {
                    result = result + "\nYêu cầu lv: " + this.levelReq;
                }

                text = result + "\nĐộ bền: " + this.durability;
                // Each option becomes one wrapped entry. Its label depends on subType, "%" is
                // added for percent options, and the line code comes from getColorCode, which is
                // passed whether mode is 1.
                for (byte index = 0; index < this.options.size(); index++) {
                    ItemOption option = (ItemOption) this.options.elementAt(index);
                    String optionText = option.getLabel(this.subType) + option.getValue() + (option.isPercent() ? "%" : "");
                    text = text + GameItem.prefixLines(optionText, String.valueOf(option.getColorCode(this.mode == 1)));
                }

                // Any exception thrown by the table lookups below, such as an elementType still at
                // -1, is caught, and only the element-requirement lines are dropped.
                try {
                    // Ranks 1 to 4 on types below 13 add a requirement line, while rank 0 and rank
                    // 5 add none.
                    if (this.rankLevel > 0 && this.rankLevel < 5 && template.type != 13 && template.type < 13) {
                        // Type 8 takes the ring branches: enhanceDirection 1 uses entries 0 and 1
                        // of row 8, and any other value uses entries 2 and 3.
                        if (template.type != 8) {
                            text = text + GameItem.prefixLines("cần " + GameItem.requirementNames[template.type][0] + " hoặc " + GameItem.requirementNames[template.type][1] + " hệ " + GameItem.elementNames[this.elementType][0] + " để kích ngũ hành", "0");
                        } else if (this.enhanceDirection == 1) {
                            text = text + GameItem.prefixLines("Nhẫn trên cần " + GameItem.requirementNames[template.type][0] + " hoặc " + GameItem.requirementNames[template.type][1] + " hệ " + GameItem.elementNames[this.elementType][0] + " để kích ngũ hành", "0");
                        } else {
                            text = text + GameItem.prefixLines("Nhẫn dưới cần " + GameItem.requirementNames[template.type][2] + " hoặc " + GameItem.requirementNames[template.type][3] + " hệ " + GameItem.elementNames[this.elementType][0] + " để kích ngũ hành", "0");
                        }
                    }

                    // Accessory types read their single required piece from accessoryTypeNames at
                    // type minus 14.
                    if (this.rankLevel > 0 && this.rankLevel < 5 && GameItem.isAccessoryType(template.type)) {
                        text = text + GameItem.prefixLines("cần " + GameItem.accessoryTypeNames[template.type - 14][0] + " hệ " + GameItem.elementNames[this.elementType][0] + " để kích ngũ hành", "0");
                    }
                } catch (Exception e) {
                }
            } else {
                // The special-type form shows the bare template name with no sect code and no
                // suffixes.
                text = text + template.name;
                if (!this.creatorName.equals("")) {
                    text = text + "\n0" + this.creatorName.toLowerCase() + (this.creatorName.indexOf("-") >= 0 ? "" : " tạo");
                }

                for (byte index = 0; index < this.options.size(); index++) {
                    ItemOption option = (ItemOption) this.options.elementAt(index);
                    String optionText = option.getLabel(this.subType) + option.getValue() + (option.isPercent() ? "%" : "");
                    text = text + GameItem.prefixLines(optionText, String.valueOf(option.getColorCode(this.mode == 1)));
                }
            }

            // Remaining time is the duration minus the whole minutes elapsed since startTime, with
            // a negative result shown as 1. For example, 150 minutes started 25 minutes ago leaves
            // 125, shown as "2h 5p". Exactly 120 shows "2h " with no minutes part.
            if (this.durationMinutes != 0) {
                long remaining = this.durationMinutes - (System.currentTimeMillis() - this.startTime) / 60000L;
                if (remaining < 0L) {
                    remaining = 1L;
                }

                text = text + GameItem.prefixLines("\nThời gian còn lại: " + (remaining / 60L > 0L ? remaining / 60L + "h " : "") + (remaining % 60L > 0L ? remaining % 60L + "p" : ""), "0");
            }

            // Auction lines show only when auctionEndTime is positive. bidderName must then be
            // non-null, because equals is called on it.
            if (this.auctionEndTime > 0L) {
                text = text + GameItem.prefixLines(this.ownerName, "0");
                text = text + GameItem.prefixLines(this.auctionNote, "0");
                text = text + GameItem.prefixLines("Bid: " + this.bidPrice + " xu", "0");
                text = text + GameItem.prefixLines(this.bidderName.equals("") ? "----" : this.bidderName + " bid", "0");
                long timeLeft = this.auctionEndTime - System.currentTimeMillis();
                // With under a minute left, the time is shown in seconds, and otherwise in whole
                // minutes. For example, 45000 ms shows 45 seconds and 150000 ms shows 2 minutes.
                String timeText = timeLeft <= 0L ? "Hết giờ" : (timeLeft / 60000L == 0L ? "Còn lại: " + timeLeft / 1000L + " giây" : "Còn lại: " + timeLeft / 60000L + " phút");
                text = text + GameItem.prefixLines(timeText, "0");
            }
        }

        return text;
    }

    /**
     * Wraps text to width 95 with the shared font, then puts a newline and the prefix before every
     * wrapped line. The result therefore always starts with a newline, and it is empty if wrapText
     * returns no lines.
     */
    public static String prefixLines(String text, String prefix) {
        String result = "";
        String[] lines = Fonts.font.wrapText(text, 95);
        for (int index = 0; index < lines.length; index++) {
            result = result + "\n" + prefix + lines[index];
        }

        return result;
    }

    /**
     * Builds shop-style detail text from the template, such as price, required level and computed
     * base stats, rather than from the item's options. The whole body is inside a try, so any
     * exception returns whatever text was built up to that point.
     */
    public final String getDetailText() {
        String text = "";
        try {
            // Indexed by subType in the accessory armor line below.
            String[] armorNames = new String[]{"Giáp nhẹ", "Giáp nặng", "Giáp vải", "Giáp nặng", "Giáp nhẹ"};
            if (this.category == 3) {
                String enhanceText = "";
                ItemTemplate template = GameData.getItemTemplate(this.templateId);
                // Template ids 264 to 267 skip the stat block and instead print template params 0
                // to 3 as attack and defense percentages and HP and MP increases.
                if (this.templateId < 264 || this.templateId > 267) {
                    if (this.enhanceLevel > 0) {
                        enhanceText = enhanceText + "+" + this.enhanceLevel;
                    }

                    text = text + "\n" + template.name;
                    text = text + " " + enhanceText;
                    // An accessory type whose spriteId lies outside 79 to 137 gets an armor line
                    // chosen by subType.
                    if ((template.spriteId < 79 || template.spriteId > 137) && template.type != 13 && GameItem.isAccessoryType(template.type)) {
                        text = text + "\n" + armorNames[this.subType];
                    }

                    if (template.spriteId > 113 && template.spriteId <= 137 && template.type != 13) {
                        text = text + "\n" + GameData.classNames[this.subType];
                    }

                    // Templates with no expiry are priced in xu at price plus 1000 per level.
                    // Timed templates are priced in "Lượng" at price plus the bare enhancement
                    // level.
                    if (template.expiryMinutes == 0) {
                        text = text + "\nGiá: " + NumberFormatter.format(template.price + this.enhanceLevel * 1000) + " xu";
                    } else {
                        text = text + "\nGiá: " + NumberFormatter.format(template.price + this.enhanceLevel) + " Lượng";
                    }

                    if (this.levelReq != -1) {
                        text = text + "\nYêu cầu lv: " + this.levelReq;
                    }

                    text = text + "\nĐộ bền: " + this.durability;
                    if (template.classId != -1 && template.type != 13) {
                        // Indexes ItemTypeTable.classEntries by subType and the table's current
                        // selectedIndex, so the text depends on that shared selection.
                        text = text + "\nDành cho: " + ItemTypeTable.classEntries[this.subType][ItemTypeTable.selectedIndex].name;
                    }

                    // Stats come from GameData.computeStats for this quality, template id and
                    // type, and only slots flagged in statVisibility for the type are printed.
                    int[] stats = GameData.computeStats(this.quality, this.templateId, template.type);
                    if (template.type < 2 || template.type == 10 || template.type == 11 || GameItem.isAccessoryType(template.type)) {
                        // For example, if stats[1] is 250, statFormat 0 gives slot 6 = 250 and
                        // slot 1 = 25, and any other statFormat gives slot 6 = 25 with slot 1 left
                        // at 250.
                        if (GameItem.statFormat == 0) {
                            stats[6] = stats[1];
                            stats[1] /= 10;
                        } else {
                            stats[6] = stats[1] / 10;
                        }
                    }

                    for (int index = 0; index < 10; index++) {
                        if (GameItem.statVisibility[template.type][index]) {
                            text = text + "\n" + GameItem.statNames[index] + ": " + stats[index];
                        }
                    }
                } else {
                    text = text + template.name;
                    text = text + "\nTấn công tăng: " + template.params[0] + "%";
                    text = text + "\nThủ tăng: " + template.params[1] + "%";
                    text = text + "\nHP tăng: " + template.params[2];
                    text = text + "\nMP tăng: " + template.params[3];
                }

                // A timed template gets a wrapped duration line in minutes, with code "0", in both
                // branches above.
                if (template.expiryMinutes > 0) {
                    text = text + GameItem.prefixLines("\nThời hạn: " + template.expiryMinutes + " Phút.", "0");
                }
            }

            // A pet item replaces any text built so far and returns from inside the try. It uses
            // slotIndex both as the PetTable index and as the GameData.shopEntries index.
            if (this.category == 4 && this.isPetItem) {
                text = "" + PetTable.entries[this.slotIndex].name;
                text = text + "\nGiá: " + NumberFormatter.format(GameData.shopEntries[this.slotIndex].price) + "$";
                // An effectValue of 80 or more prints an increase line, 0 and -1 each print a
                // fixed usage line, and other values print none.
                if (GameData.shopEntries[this.slotIndex].effectValue >= 80) {
                    text = text + "\nTăng " + GameData.shopEntries[this.slotIndex].effectValue + " " + PetTable.entries[this.slotIndex].statName;
                } else if (GameData.shopEntries[this.slotIndex].effectValue == 0) {
                    text = text + "\nKhăn đeo dùng khi đánh nhau.";
                } else if (GameData.shopEntries[this.slotIndex].effectValue == -1) {
                    text = text + "\nDịch chuyển tức thời về làng.";
                }

                int ownedCount = Game.scene.player.itemCounts[this.slotIndex];
                short extraCount = 0;
                // When several extra items share this slotIndex, the priceUnit of the last one in
                // the list is used.
                for (int index = 0; index < PlayerHolder.getInstance().extraItems.size(); index++) {
                    GameItem item = (GameItem) PlayerHolder.getInstance().extraItems.elementAt(index);
                    if (item.slotIndex == this.slotIndex) {
                        extraCount = item.priceUnit;
                    }
                }

                if (extraCount == 0) {
                    text = text + "\nĐang có: " + ownedCount + " cái.";
                } else {
                    text = text + "\nĐang có: " + ownedCount + "+" + extraCount + " cái.";
                }

                // The "(tối đa)" marker appears once the owned count plus the extra count reaches
                // 999.
                if (ownedCount + extraCount >= 999) {
                    text = text + "\n(tối đa)";
                }

                return text;
            }
        } catch (Exception e) {
        }

        return text;
    }

    /**
     * A shorter tooltip without a category check or a special-type branch. The creator is
     * uppercased and always followed by " tạo", options are always coded with getColorCode(false),
     * and the class line reads the shared ItemTypeTable selection.
     */
    public final String getBriefDescription() {
        String text = "";
        String suffix = "";
        ItemTemplate template = GameData.getItemTemplate(this.templateId);
        if (this.enhanceLevel > 0) {
            suffix = suffix + " +" + this.enhanceLevel;
        }

        String nameSuffix = suffix + " " + GameItem.damageTypeNames[this.typeIndex];
        if (this.rankLevel >= 0) {
            nameSuffix = nameSuffix + " " + GameItem.rankNames[this.rankLevel];
        }

        if (this.elementType >= 0) {
            nameSuffix = nameSuffix + " " + GameItem.elementTypeNames[this.elementType];
        }

        String result = text + GameItem.prefixLines(template.name + nameSuffix, "" + this.sect);
        if (!this.creatorName.equals("")) {
            result = result + "\n0" + this.creatorName.toUpperCase() + " tạo";
        }

        if (this.levelReq != -1) {
            result = result + "\nYêu cầu lv: " + this.levelReq;
        }

        String description = result + "\nĐộ bền: " + this.durability;
        if (this.subType != -1) {
            description = description + "\nDòng: " + ItemTypeTable.classEntries[this.subType][ItemTypeTable.selectedIndex].name;
        }

        for (byte index = 0; index < this.options.size(); index++) {
            ItemOption option = (ItemOption) this.options.elementAt(index);
            String optionText = option.getLabel(this.subType) + option.getValue() + (option.isPercent() ? "%" : "");
            description = description + GameItem.prefixLines(optionText, String.valueOf(option.getColorCode(false)));
        }

        // The sell price goes on its own line with code "0", and only when it is positive.
        if (this.sellPrice > 0) {
            description = description + "\nGiá bán:\n0" + NumberFormatter.format(this.sellPrice);
        }

        return description;
    }

    /**
     * Returns the inventory items whose sect equals the argument, in inventory order.
     */
    public static Vector getItemsByFaction(int faction) {
        Vector result = new Vector();
        for (int index = 0; index < GameState.inventory.size(); index++) {
            GameItem item = (GameItem) GameState.inventory.elementAt(index);
            if (item.sect == faction) {
                result.addElement(item);
            }
        }

        return result;
    }

    /**
     * Keeps items whose sect matches either argument; passing the same value twice behaves like
     * getItemsByFaction.
     */
    public static Vector getItemsByTwoFactions(int firstFaction, int secondFaction) {
        Vector result = new Vector();
        for (int index = 0; index < GameState.inventory.size(); index++) {
            GameItem item = (GameItem) GameState.inventory.elementAt(index);
            if (item.sect == firstFaction || item.sect == secondFaction) {
                result.addElement(item);
            }
        }

        return result;
    }

    /**
     * Keeps equipment types below 13 whose sect differs from the argument.
     */
    public static Vector getOtherFactionEquipment(int faction) {
        Vector result = new Vector();
        for (int index = 0; index < GameState.inventory.size(); index++) {
            GameItem item = (GameItem) GameState.inventory.elementAt(index);
            if (item.sect != faction && GameItem.isEquipmentType(item.getTemplate().type)) {
                result.addElement(item);
            }
        }

        return result;
    }

    /**
     * Keeps accessory-type items with a matching sect and a rankLevel of exactly 1; the second
     * argument is not read.
     */
    public static Vector getEquippableItems(int faction, int unused) {
        Vector result = new Vector();
        for (int index = 0; index < GameState.inventory.size(); index++) {
            GameItem item = (GameItem) GameState.inventory.elementAt(index);
            if (item.sect == faction && item.rankLevel == 1 && GameItem.isAccessoryType(item.getTemplate().type)) {
                result.addElement(item);
            }
        }

        return result;
    }

    /**
     * Keeps non-special items that are unlocked (lockState 0) and have no duration.
     */
    public static Vector getUnsoldItems() {
        Vector result = new Vector();
        for (int index = 0; index < GameState.inventory.size(); index++) {
            GameItem item = (GameItem) GameState.inventory.elementAt(index);
            ItemTemplate template = GameData.getItemTemplate(item.templateId);
            if (!GameItem.isSpecialType(template.params[9]) && item.lockState == 0 && item.durationMinutes == 0) {
                result.addElement(item);
            }
        }

        return result;
    }

    /**
     * Keeps equipment types below 13 with no duration that have flag 1 or a non-zero sect.
     */
    public static Vector getUnequippedEquipment() {
        Vector result = new Vector();
        for (int index = 0; index < GameState.inventory.size(); index++) {
            GameItem item = (GameItem) GameState.inventory.elementAt(index);
            ItemTemplate template = GameData.getItemTemplate(item.templateId);
            if (GameItem.isEquipmentType(template.type) && item.durationMinutes == 0 && (item.flag == 1 || item.sect != 0)) {
                result.addElement(item);
            }
        }

        return result;
    }

    /**
     * Keeps every item whose template is not the special type.
     */
    public static Vector getVisibleItems() {
        Vector result = new Vector();
        for (int index = 0; index < GameState.inventory.size(); index++) {
            GameItem item = (GameItem) GameState.inventory.elementAt(index);
            ItemTemplate template = GameData.getItemTemplate(item.templateId);
            if (!GameItem.isSpecialType(template.params[9])) {
                result.addElement(item);
            }
        }

        return result;
    }

    /**
     * Draws the template icon at the given position, and for levels above 12 draws a 17 by 17
     * effect centered 9 pixels up and left of it.
     */
    public final void drawItem(Graphics graphics, int x, int y) {
        Assets.drawImage(graphics, GameData.getItemTemplate(this.templateId).iconId, x, y);
        // Items enhanced past +12 get an animated glow around the icon
        if (this.enhanceLevel > 12) {
            // The color is chosen by enhanceLevel minus 13, so +13, +14 and +15 use entries 0, 1
            // and 2.
            GameData.drawEffect(graphics, x - 9, y - 9, 17, 17, this.animFrame, GameItem.colorTable[this.enhanceLevel - 13], 16516369);
            this.animFrame += 3;
            // The frame advances 3 per draw and resets to 0 once it passes 68; for example, 66
            // becomes 69 and then 0.
            if (this.animFrame > 68) {
                this.animFrame = 0;
            }
        }
    }

    static {
        // The ten stat labels, in the same order as the slots returned by computeStats and as each
        // statVisibility row.
        GameItem.statNames = new String[]{"Tấn công", "Thủ vật", "Né tránh", "Chính xác", "Chí mạng", "Sức khoẻ", "Thủ ma", "Chỉ số 7", "Chỉ số 8", "Chỉ số 9"};
        // Each row is a fresh array, so changing the flags of one type never affects another; rows
        // 0 to 2 all show slots 1, 2, 3 and 6.
        boolean[][] visibility = new boolean[20][];
        boolean[] row = new boolean[10];
        row[1] = true;
        row[2] = true;
        row[3] = true;
        row[6] = true;
        visibility[0] = row;
        row = new boolean[10];
        row[1] = true;
        row[2] = true;
        row[3] = true;
        row[6] = true;
        visibility[1] = row;
        row = new boolean[10];
        row[1] = true;
        row[2] = true;
        row[3] = true;
        row[6] = true;
        visibility[2] = row;
        row = new boolean[10];
        row[0] = true;
        row[3] = true;
        row[4] = true;
        visibility[3] = row;
        row = new boolean[10];
        row[0] = true;
        row[3] = true;
        row[4] = true;
        visibility[4] = row;
        row = new boolean[10];
        row[0] = true;
        row[3] = true;
        row[4] = true;
        visibility[5] = row;
        row = new boolean[10];
        row[0] = true;
        row[3] = true;
        row[4] = true;
        visibility[6] = row;
        row = new boolean[10];
        row[0] = true;
        row[3] = true;
        row[4] = true;
        visibility[7] = row;
        row = new boolean[10];
        row[0] = true;
        row[3] = true;
        visibility[8] = row;
        row = new boolean[10];
        row[0] = true;
        row[4] = true;
        visibility[9] = row;
        row = new boolean[10];
        row[1] = true;
        row[2] = true;
        row[6] = true;
        visibility[10] = row;
        row = new boolean[10];
        row[1] = true;
        row[3] = true;
        row[4] = true;
        row[6] = true;
        visibility[11] = row;
        row = new boolean[10];
        row[3] = true;
        row[4] = true;
        row[5] = true;
        visibility[12] = row;
        row = new boolean[10];
        row[0] = true;
        visibility[13] = row;
        row = new boolean[10];
        row[1] = true;
        row[6] = true;
        visibility[14] = row;
        row = new boolean[10];
        row[0] = true;
        row[3] = true;
        visibility[15] = row;
        row = new boolean[10];
        row[1] = true;
        row[6] = true;
        visibility[16] = row;
        row = new boolean[10];
        row[0] = true;
        row[4] = true;
        visibility[17] = row;
        row = new boolean[10];
        row[1] = true;
        row[6] = true;
        visibility[18] = row;
        row = new boolean[10];
        row[1] = true;
        row[6] = true;
        visibility[19] = row;
        GameItem.statVisibility = visibility;
        // The sixth, empty entry leaves room for a subType of 5.
        GameItem.armorTypeNames = new String[]{"Giáp nhẹ", "Giáp nặng", "Giáp vải", "Giáp nặng", "Giáp nhẹ", ""};
        // Index 0 is empty, so rank 0 adds only a space to the name; ranks 1 to 5 add a rank word.
        GameItem.rankNames = new String[]{"", "nhất phẩm", "nhị phẩm", "tam phẩm", "tứ phẩm", "ngũ phẩm"};
        GameItem.elementTypeNames = new String[]{"hệ thuỷ", "hệ mộc", "hệ hoả", "hệ thổ", "hệ kim"};
        GameItem.damageTypeNames = new String[]{"ma pháp", "vật lý", ""};
        // Because this value is not 0, getDetailText keeps stats[1] whole and puts a tenth of it
        // in slot 6.
        GameItem.statFormat = 2;
        GameItem.colorTable = new int[]{7667443, 3334656, 16705024};
    }
}
