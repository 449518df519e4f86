/*
 * Builds and shows a party menu for the player, with entries chosen by whether the player leads
 * the party.
 */
package unnamed;

import java.util.Vector;

final class GroupMenuAction implements Action {
    private PlayerHolder panel;

    GroupMenuAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        // With no party members, nothing is shown.
        if (GameState.partyMembers.size() > 0) {
            GameState player = Game.scene.player;
            Vector items = new Vector();
            // the party leader may kick or disband, other members may only leave
            if (player.id == player.partyLeaderId) {
                items.addElement(new MenuItem("Đuổi", new ChangeAction(panel)));
                items.addElement(new MenuItem("Giải tán", new DisbandAction(panel)));
            } else {
                items.addElement(new MenuItem("Rời nhóm", new LeaveGroupAction(panel)));
            }
            // Every entry holds an Action built with this same panel.
            Game.menu.show(items, 2);

        }
    }
}
