/*
 * Puts an id into one quick-slot position. The flag chooses the page and the AutoPlay array: page
 * 1 and skillSlots when true, page 0 and itemSlots when false. It then updates the matching World
 * quick slot, saves the slots, and leaves page 0 selected.
 */
package unnamed;

final class ApplyStatTask implements Action {
    private AutoPlay autoPlay;
    private final boolean multiPlayer;
    private final int playerIndex;
    private final int playerID;

    ApplyStatTask(AutoPlay autoPlay, boolean multiPlayer, int playerIndex, int playerID) {
        this.autoPlay = autoPlay;
        this.multiPlayer = multiPlayer;
        this.playerIndex = playerIndex;
        this.playerID = playerID;
    }

    public final void run() {
        if (this.multiPlayer) {
            // Options.quickSlotPage is set only for a moment, so that the World.quickSlots lookup
            // below lands on the right page. It goes back to 0 after saving.
            Options.quickSlotPage = 1;
            this.autoPlay.skillSlots[this.playerIndex] = this.playerID;
        } else {
            Options.quickSlotPage = 0;
            this.autoPlay.itemSlots[this.playerIndex] = this.playerID;
        }
        // setSkill truncates the id to a byte and stores the flag as the slot's selected state.
        World.quickSlots[Options.quickSlotPage][this.playerIndex].setSkill(this.playerID, this.multiPlayer);
        RecordStorage.saveQuickSlots();
        Options.quickSlotPage = 0;
    }
}
