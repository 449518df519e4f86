package unnamed;

final class BuySkillItemTask implements Action {
    private final SkillTemplate skill;
    private final int storeID;

    BuySkillItemTask(MenuScreen menu, SkillTemplate skillTemplate, int storeID) {
        this.skill = skillTemplate;
        this.storeID = storeID;
    }

    public final void run() {
        Service.getInstance().buyItem(this.skill.id, (byte)0, (byte)this.storeID, (short)0);
    }
}
