package unnamed;

final class SkillAddPointAction implements Action {
    private PlayerHolder panel;

    SkillAddPointAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        // Zero unspent skill points block adding.
        if (Game.scene.player.skillPoints == 0) {
            Game.showMessage("Đã hết điểm kỹ năng để cộng. Xin đánh lên level để có điểm kỹ năng.");
        } else {
            // The player level must reach the required level for this skill at its current level.
            if (Game.scene.player.level < SkillRules.requiredLevel(panel.selectedIndex, GameState.skillLevels[panel.selectedIndex])) {
                Game.showMessage("Chưa đủ cấp độ để cộng. Xin đánh lên level yêu cầu để có thể cộng.");
                return;
            }
            // A waiting notice follows the request until the server replies.
            Packet.getInstance().addSkillPoint(panel.selectedIndex);
            Game.showWaiting("Xin chờ..", true);
        }
    }
}
