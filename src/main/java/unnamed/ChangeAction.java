package unnamed;

/**
 * The leader's "Đuổi": asks the server to remove the selected member from the party.
 */
final class ChangeAction implements Action {
    private final PlayerHolder panel;

    ChangeAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        if (panel.selectedIndex < GameState.partyMembers.size())
            Packet.getInstance().kickMember(((PartyMember) GameState.partyMembers.elementAt(panel.selectedIndex)).id);
    }
}
