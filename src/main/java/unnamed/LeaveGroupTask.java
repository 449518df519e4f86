package unnamed;

final class LeaveGroupTask implements Action {
    private GameScreen screen;
    private final Message request;
    private final short leaderId;

    LeaveGroupTask(GameScreen screen, Message request, short leaderId) {
        this.screen = screen;
        this.request = request;
        this.leaderId = leaderId;
    }

    public final void run() {
        try {
            this.request.writer().writeByte(2);
            this.request.writer().writeShort(this.leaderId);
            this.screen.controller.connection.send(this.request);
            this.request.cleanup();
        } catch (Exception ex) {}
        GameCanvas.currentDialog = null;
    }

}
