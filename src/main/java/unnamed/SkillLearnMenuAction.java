/*
 * Offers a menu that binds the selected skill to one of three quick-slot keys, passing the open
 * flag through to the binding.
 */
package unnamed;

import java.util.Vector;

final class SkillLearnMenuAction implements Action {
    private PlayerHolder panel;
    private final boolean open;

    SkillLearnMenuAction(PlayerHolder panel, boolean open) {
        this.panel = panel;
        this.open = open;
    }

    public final void run() {
        // Only skills with a positive level, meaning already learned, can be bound to a
        // key.
        if (GameState.skillLevels[panel.selectedIndex] > 0) {
            int i = panel.selectedIndex;
            Vector items = new Vector();
            // The entries map to key slots 0, 1 and 2 on the current quick-slot page, while their
            // labels name keys 1, 3 and 5.
            items.addElement(new MenuItem("Phím số 1", new SkillKeyAction(panel, 0, i, open)));
            items.addElement(new MenuItem("Phím số 3", new SkillKeyAction(panel, 1, i, open)));
            items.addElement(new MenuItem("Phím số 5", new SkillKeyAction(panel, 2, i, open)));
            Game.menu.show(items, 2);
        } else
            Game.showMessage("Chưa học kỹ năng này");
    }
}
