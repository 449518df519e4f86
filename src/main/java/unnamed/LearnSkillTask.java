package unnamed;

final class LearnSkillTask implements Action {
    private MenuScreen menu;
    private final boolean selected;

    LearnSkillTask(MenuScreen menu, boolean selected) {
        this.menu = menu;
        this.selected = selected;
    }

    public final void run() {
        if (PlayerData.skillLevels[this.menu.selectedSkill] > 0) {
            this.menu.assignSkill(this.menu.selectedSkill, this.selected);
        } else {
            GameCanvas.showMessage("Chưa học kỹ năng này");
        }
    }

}
