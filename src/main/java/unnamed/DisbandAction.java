package unnamed;

/**
 * The leader's "Giải tán": asks the server to end the party.
 */
final class DisbandAction implements Action {
    DisbandAction(PlayerHolder panel) {
    }

    public final void run() {
        Packet.getInstance().disbandGroup();
    }
}
