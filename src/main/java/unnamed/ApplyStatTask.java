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
            GameScreen.slotPage = 1;
            this.autoPlay.skillSlots[this.playerIndex] = this.playerID;
        } else {
            GameScreen.slotPage = 0;
            this.autoPlay.itemSlots[this.playerIndex] = this.playerID;
        }
        Item.quickSlots[GameScreen.slotPage][this.playerIndex].setSkill(this.playerID, this.multiPlayer);
        GameData.save();
        GameScreen.slotPage = 0;
    }
}
