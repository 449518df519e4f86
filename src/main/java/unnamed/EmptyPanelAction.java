/*
 * An Action whose run does no work; it only holds the panel it was created with.
 */
package unnamed;

final class EmptyPanelAction implements Action {
    private PlayerHolder panel;

    EmptyPanelAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
    }
}
