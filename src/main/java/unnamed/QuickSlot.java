package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One quick-bar slot that is empty (slot -1), holds a skill (slot 1) or holds an item (slot 2).
 * paint draws the skill icon, or the item icon with its count. While the time since last use is
 * below the cooldown, it overlays a shrinking mask. loadImages must run before paint can show that
 * mask. Any exception while painting is swallowed, which simply ends that paint.
 */
public final class QuickSlot {
    public byte slot = -1;
    private byte skillId;
    private byte itemIndex;
    /**
     * Shared by all slots and null until loadImages runs.
     */
    private static Image cooldownImage;
    public boolean selected = false;

    static {
        cooldownImage = null;
    }

    public static void loadImages() {
        cooldownImage = Assets.loadImage("cooldown");
    }

    public final void setSkill(int id, boolean selected) {
        this.slot = 1;
        // The id is cast to a byte, so values above 127 wrap to negative.
        this.skillId = (byte)id;
        this.selected = selected;
    }

    public final void paint(Graphics g, int x, int y) {
        try {
            if (this.slot == -1) {
                return;
            }
            if (this.slot == 1) {
                if (Assets.skillIcons != null) {
                    Assets.skillIcons.draw(this.skillId, x - 2, y - 1, 0, 0, g);
                }
                long elapsed = System.currentTimeMillis() - Game.scene.player.lastHitTimes[this.skillId];
                if (elapsed < Game.scene.player.cooldowns[this.skillId]) {
                    // ch grows from 0 toward 20 as elapsed nears the cooldown, and the mask covers
                    // the lower 20 - ch rows. For example, 500 ms of a 2000 ms cooldown gives ch
                    // 5, a 15-row mask starting 5 rows down.
                    int ch = (int)(elapsed * 20 / Game.scene.player.cooldowns[this.skillId]);
                    g.drawRegion(cooldownImage, 0, ch, 20, 20 - ch, 0, x - 2, y - 2 + ch, 20);
                }
            } else {
                Assets.drawImage(g, GameData.templates[this.itemIndex].iconId, x, y);
                // The count shown comes from the player's itemCounts, using the same index as the
                // icon.
                Fonts.numberFonts[3].drawText(g, "" + Game.scene.player.itemCounts[this.itemIndex], x + 16, y + 9, 1);
                long elapsed = System.currentTimeMillis() - Game.scene.player.itemUseTimes[this.itemIndex];
                if (elapsed < GameData.templates[this.itemIndex].cooldown) {
                    int ch = (int)(elapsed * 20 / GameData.templates[this.itemIndex].cooldown);
                    g.drawRegion(cooldownImage, 0, ch, 20, 20 - ch, 0, x - 2, y - 2 + ch, 20);
                }
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns the stored skill id. The slot's kind is held in slot.
     */
    public final byte getSlotType() {
        return this.skillId;
    }

    public final byte getItemIndex() {
        return this.itemIndex;
    }

    public final void setItem(int itemIndex) {
        this.slot = 2;
        this.itemIndex = (byte)itemIndex;
    }

    /**
     * Only the kind is reset. The old skill id and item index stay stored.
     */
    public final void clear() {
        this.slot = -1;
    }

}
