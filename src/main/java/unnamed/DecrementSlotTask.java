package unnamed;

/**
 * Asks for the given slot to be lowered by one through adjustSlot with -1, then clears the active
 * dialog.
 */
final class DecrementSlotTask implements Action {
    private Options screen;
    private final short slotId;

    DecrementSlotTask(Options screen, short slotId) {
        this.screen = screen;
        this.slotId = slotId;
    }

    public final void run() {
        Packet.getInstance().adjustSlot(this.slotId, -1);
        Game.dialog = null;
    }
}
