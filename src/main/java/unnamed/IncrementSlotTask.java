package unnamed;

final class IncrementSlotTask implements Action {
    private GameScreen screen;
    private final short slotId;

    IncrementSlotTask(GameScreen screen, short slotId) {
        this.screen = screen;
        this.slotId = slotId;
    }

    public final void run() {
        this.screen.controller.adjustSlot(this.slotId, 1);
        GameCanvas.currentDialog = null;
    }
}
