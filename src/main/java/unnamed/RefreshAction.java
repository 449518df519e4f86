/*
 * An Action that asks its panel to refresh itself when run.
 */
package unnamed;

final class RefreshAction implements Action {
    private PlayerHolder panel;

    RefreshAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.refresh();
    }
}
