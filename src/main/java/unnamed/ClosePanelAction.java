/*
 * An Action that closes the content of the menu panel it was built with.
 */
package unnamed;

final class ClosePanelAction implements Action {
    private MenuPanel panel;

    ClosePanelAction(MenuPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.content.close();
    }
}
