/*
 * Reads a quantity typed into the shared input dialog and passes it to the panel's sellItem,
 * together with the stored item and slot.
 */
package unnamed;

final class BuyQuantityAction implements Action {
    private PlayerHolder panel;
    private final GameItem item;
    private final short slot;

    BuyQuantityAction(PlayerHolder panel, GameItem item, short slot) {
        this.panel = panel;
        this.item = item;
        this.slot = slot;
    }

    public final void run() {
        try {
            String input = Game.inputDialog.field.getText();
            // Empty input is ignored with no message; negative numbers also return silently, while
            // zero is passed on.
            if (input.equals(""))
                return;
            int count;
            if ((count = Integer.parseInt(input)) < 0)
                return;
            panel.sellItem(item, slot, count, true);
        }
        catch (Exception ex) {
            Game.showMessage("Vui lòng chỉ nhập số.");
        }
    }
}
