package unnamed;

/**
 * Sends a party request with action byte 2 and the leader id, the same layout JoinGroupTask writes
 * with byte 1. It then clears the dialog. Send failures are ignored and do not keep the dialog
 * open.
 */
final class LeaveGroupTask implements Action {
    private Options screen;
    private final Message request;
    private final short leaderId;

    LeaveGroupTask(Options screen, Message request, short leaderId) {
        this.screen = screen;
        this.request = request;
        this.leaderId = leaderId;
    }

    public final void run() {
        try {
            this.request.writer().writeByte(2);
            this.request.writer().writeShort(this.leaderId);
            Packet.getInstance().connection.send(this.request);
            this.request.cleanup();
        } catch (Exception ex) {}
        Game.dialog = null;
    }

}
