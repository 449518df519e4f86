package unnamed;

/**
 * Requests one skill point for the menu's selected skill after two local checks. If there are no
 * free points, or the player's level is below SkillRules.requiredLevel for that skill's current
 * level, it shows a message and stops. Otherwise it sends the request and shows a waiting dialog,
 * without deducting points locally.
 */
final class UpgradeSkillTask implements Action {
    private PlayerHolder menu;

    UpgradeSkillTask(PlayerHolder menu) {
        this.menu = menu;
    }

    public final void run() {
        if (Game.scene.player.skillPoints == 0) {
            Game.showMessage("Đã hết điểm kỹ năng để cộng. Xin đánh lên level để có điểm kỹ năng.");
            return;
        }
        if (Game.scene.player.level < SkillRules.requiredLevel(this.menu.selectedIndex, GameState.skillLevels[this.menu.selectedIndex])) {
            Game.showMessage("Chưa đủ cấp độ để cộng. Xin đánh lên level yêu cầu để có thể cộng.");
            return;
        }
        Packet.getInstance().addSkillPoint(this.menu.selectedIndex);
        Game.showWaiting("Xin chờ..", true);
    }
}
