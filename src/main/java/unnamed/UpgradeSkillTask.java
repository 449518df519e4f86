package unnamed;

final class UpgradeSkillTask implements Action {
    private MenuScreen menu;

    UpgradeSkillTask(MenuScreen menu) {
        this.menu = menu;
    }

    public final void run() {
        if (GameCanvas.game.player.skillPoints == 0) {
            GameCanvas.showMessage("Đã hết điểm kỹ năng để cộng. Xin đánh lên level để có điểm kỹ năng.");
            return;
        }
        if (GameCanvas.game.player.level < SkillTable.requiredLevel(this.menu.selectedSkill, PlayerData.skillLevels[this.menu.selectedSkill])) {
            GameCanvas.showMessage("Chưa đủ cấp độ để cộng. Xin đánh lên level yêu cầu để có thể cộng.");
            return;
        }
        Service.getInstance().addSkillPoint(this.menu.selectedSkill);
        GameCanvas.showWaiting("Xin chờ..", true);
    }
}
