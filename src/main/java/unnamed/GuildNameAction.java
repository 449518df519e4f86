package unnamed;

/**
 * Sends the guild name typed in the input dialog with the chosen emblem.
 */
final class GuildNameAction implements Action {
    private final short[] ids;
    private final int index;

    GuildNameAction(CreateGuildTask task, short[] ids, int index) {
        this.ids = ids;
        this.index = index;
    }

    public final void run() {
        Packet.getInstance().createGuild(Game.inputDialog.field.getText(), ids[index]);
    }
}
