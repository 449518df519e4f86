package unnamed;

/**
 * Sends a buy request through the same Packet.buyItem call used for items, but passes the skill
 * template's id along with the store id.
 */
final class BuySkillItemTask implements Action {
    private final SkillTemplate skill;
    private final int storeID;

    BuySkillItemTask(PlayerHolder menu, SkillTemplate skillTemplate, int storeID) {
        this.skill = skillTemplate;
        this.storeID = storeID;
    }

    public final void run() {
        Packet.getInstance().buyItem(this.skill.id, this.storeID);
    }
}
