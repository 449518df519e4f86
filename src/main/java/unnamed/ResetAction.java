/*
 * An Action that resets the parent panel's content and then calls Game.returnToGame.
 */
package unnamed;

final class ResetAction implements Action {
    private PlayerHolder panel;

    ResetAction(PlayerHolder panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.parent.content.reset();
        Game.returnToGame();
    }
}
