package unnamed;

/**
 * Passes the menu's selected skill and the selected flag to assignSkill, but only if that skill's
 * level in GameState.skillLevels is above zero. A skill at level zero or below shows a message
 * instead.
 */
final class LearnSkillTask implements Action {
    private PlayerHolder menu;
    private final boolean selected;

    LearnSkillTask(PlayerHolder menu, boolean selected) {
        this.menu = menu;
        this.selected = selected;
    }

    public final void run() {
        if (GameState.skillLevels[this.menu.selectedIndex] > 0) {
            this.menu.assignSkill(this.menu.selectedIndex, this.selected);
        } else {
            Game.showMessage("Chưa học kỹ năng này");
        }
    }

}
