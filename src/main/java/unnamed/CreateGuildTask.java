package unnamed;

/**
 * Opens the shared input dialog with a guild-name prompt. A GuildNameAction carrying this task,
 * ids and index handles the entry, and the input dialog becomes the active one.
 */
final class CreateGuildTask implements Action {
    final Options session;
    private final short[] ids;
    private final int index;

    CreateGuildTask(Options session, short[] ids, int index) {
        this.session = session;
        this.ids = ids;
        this.index = index;
    }

    public final void run() {
        Game.inputDialog.show("Tên bang hội của bạn", new GuildNameAction(this, ids, index), 0, 25, true);
        Game.dialog = Game.inputDialog;
    }

}
