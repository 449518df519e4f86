/*
 * Accepts a party invitation. It writes action byte 1 and the leader id into the request, sends
 * it, then rebuilds local party entries from the response. The response starts with one byte for
 * the leader, then repeats records of a short id, a UTF name and two bytes, read while any data is
 * available. The player's party leader id and flag are set and a join message is posted. The
 * dialog is cleared even if a step throws.
 */
package unnamed;

final class JoinGroupTask implements Action {
    private Options screen;
    private final Message request;
    private final short leaderId;
    private final String leaderName;
    private final int leaderLevel;
    private final Message response;
    private final short partyFlag;

    JoinGroupTask(Options screen, Message request, short leaderId, String leaderName, int leaderLevel, Message response, short partyFlag) {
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
            // The request is sent and cleaned up before the response is parsed, so a parse failure
            // never stops the join packet from going out.
            this.request.writer().writeByte(1);
            this.request.writer().writeShort(this.leaderId);
            Packet.getInstance().connection.send(this.request);
            this.request.cleanup();
            // The leader's name and level come from the invitation. Only the last field is read
            // from the response's first byte.
            PartyMember group = new PartyMember(this.leaderId, this.leaderName, this.leaderLevel, this.response.reader()
                .readByte());
            GameState.partyMembers.addElement(group);
            this.screen.player.partyLeaderId = this.leaderId;
            this.screen.player.partyFlag = this.partyFlag;
            // Records are appended to GameState.partyMembers as they are read. The list is not
            // cleared first.
            int remaining = this.response.reader()
                .available();
            while (remaining > 0) {
                PartyMember member = new PartyMember(this.response.reader()
                    .readShort(), this.response.reader()
                    .readUTF(), this.response.reader()
                    .readByte(), this.response.reader()
                    .readByte());
                GameState.partyMembers.addElement(member);
                remaining = this.response.reader()
                    .available();
            }
            this.screen.addMessage(new MessageEntry((short) 0, "Đã tham gia nhóm", (byte) 0, (byte) 0));
        } catch (Exception ex) {
            // Any exception, such as a truncated record, skips the rest of the try block,
            // including the join message. Members already read stay in the list.
            ex.printStackTrace();
        }
        Game.dialog = null;
    }

}
