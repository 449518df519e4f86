package unnamed;

final class DecrementSlotTask implements Action {
    private GameScreen screen;
    private final short slotId;

    DecrementSlotTask(GameScreen screen, short slotId) {
        this.screen = screen;
        this.slotId = slotId;
    }

    public final void run() {
        this.screen.controller.adjustSlot(this.slotId, -1);
        GameCanvas.currentDialog = null;
    }
}
