/*
 * Sends a slot action for the stored character's id and slot when run; the panel argument is not
 * kept.
 */
package unnamed;

final class CharacterItemUseAction implements Action {
    private final GameState character;
    private final int slot;

    CharacterItemUseAction(PlayerHolder panel, GameState character, int slot) {
        this.character = character;
        this.slot = slot;
    }

    public final void run() {
        // The slot is narrowed to a byte, so 200 would be sent as -56.
        Packet.getInstance().sendSlotAction(this.character.id, (byte) 0, (byte) this.slot, (short) 0);
    }
}
