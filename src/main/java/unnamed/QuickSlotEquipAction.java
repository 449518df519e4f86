/*
 * Sends a slot action for the owner's id and the stored slot narrowed to a byte, with the other
 * two values fixed at 0; the panel argument is not kept.
 */
package unnamed;

final class QuickSlotEquipAction implements Action {
    private final GameState slotOwner;
    private final int slot;

    QuickSlotEquipAction(PlayerHolder panel, GameState slotOwner, int slot) {
        this.slotOwner = slotOwner;
        this.slot = slot;
    }

    public final void run() {
        Packet.getInstance().sendSlotAction(slotOwner.id, (byte) 0, (byte) slot, (short)0);
    }
}
