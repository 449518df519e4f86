/*
 * An Action that calls PlayerHolder.togglePanel with the panel it holds.
 */
package unnamed;

final class TogglePanelAction implements Action {
    private PlayerHolder panel;

    TogglePanelAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        PlayerHolder.togglePanel(panel);
    }
}
