package unnamed;

/**
 * A member's "Rời nhóm": asks the server to take the player out of the party.
 */
final class LeaveGroupAction implements Action {
    LeaveGroupAction(PlayerHolder panel) {
    }

    public final void run() {
        Packet.getInstance().leaveGroup();
    }
}
