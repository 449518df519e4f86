package unnamed;

final class JoinGroupTask implements Action {
    private GameScreen screen;
    private final Message request;
    private final short leaderId;
    private final String leaderName;
    private final int leaderLevel;
    private final Message response;
    private final short partyFlag;

    JoinGroupTask(GameScreen screen, Message request, short leaderId, String leaderName, int leaderLevel, Message response, short partyFlag) {
        this.screen = screen;
        this.request = request;
        this.leaderId = leaderId;
        this.leaderName = leaderName;
        this.leaderLevel = leaderLevel;
        this.response = response;
        this.partyFlag = partyFlag;
    }

    public final void run() {
        try {
            this.request.writer().writeByte(1);
            this.request.writer().writeShort(this.leaderId);
            this.screen.controller.connection.send(this.request);
            this.request.cleanup();
            PartyMember group = new PartyMember(this.leaderId, this.leaderName, this.leaderLevel, this.response.reader()
                .readByte());
            Item.addPartyMember(group);
            this.screen.player.partyLeaderId = this.leaderId;
            this.screen.player.partyFlag = this.partyFlag;
            int remaining = this.response.reader()
                .available();
            while (remaining > 0) {
                PartyMember member = new PartyMember(this.response.reader()
                    .readShort(), this.response.reader()
                    .readUTF(), this.response.reader()
                    .readByte(), this.response.reader()
                    .readByte());
                Item.addPartyMember(member);
                remaining = this.response.reader()
                    .available();
            }
            this.screen.addMessage(new ChatMessage("", "Đã tham gia nhóm"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        GameCanvas.currentDialog = null;
    }

}
