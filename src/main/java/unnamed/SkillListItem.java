package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry whose icon is the image with id skillIds[index] plus 1000, so skill 5 draws image
 * 1005. MenuItem handles the label and action.
 */
final class SkillListItem extends MenuItem {
    private final short[] skillIds;
    private final int index;

    SkillListItem(Options screen, String label, Action action, short[] skillIds, int index) {
        super(label, action);
        this.skillIds = skillIds;
        this.index = index;
    }

    @Override
    public final void paintIcon(Graphics g, int x, int y) {
        Assets.drawImage(g, (short)(this.skillIds[this.index] + 1000), x, y);
    }

}
