package unnamed;

final class CreateGuildTask implements Action {
    final GameScreen session;
    private final short[] ids;
    private final int index;

    CreateGuildTask(GameScreen session, short[] ids, int index) {
        this.session = session;
        this.ids = ids;
        this.index = index;
    }

    public final void run() {
        GameCanvas.inputDialog.show("Tên bang hội của bạn", new GuildNameAction(this, ids, index), 0, 25, true);
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }

}
