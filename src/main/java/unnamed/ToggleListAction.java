/*
 * An Action that calls PlayerHolder.toggleList with the panel it holds.
 */
package unnamed;

final class ToggleListAction implements Action {
    private PlayerHolder panel;

    ToggleListAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        PlayerHolder.toggleList(panel);
    }
}
