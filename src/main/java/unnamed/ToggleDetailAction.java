/*
 * An Action that calls PlayerHolder.toggleDetail with the panel it holds.
 */
package unnamed;

final class ToggleDetailAction implements Action {
    private PlayerHolder panel;

    ToggleDetailAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        PlayerHolder.toggleDetail(panel);
    }
}
