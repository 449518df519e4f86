package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuickSlot {
    public byte slot = -1;
    private byte type;
    private byte itemIndex;
    private static Image cooldownImage;
    public boolean selected = false;

    static {
        byte[] frameOrder = new byte[]{0, 1, 2, 3, 4, 0, 1, 2, 3, 4};
        cooldownImage = null;
    }

    public static void loadImages() {
        cooldownImage = Assets.loadImage("cooldown");
    }

    public final void setSkill(int id, boolean selected) {
        this.slot = 1;
        this.type = (byte)id;
        this.selected = selected;
    }

    public final void paint(Graphics g, int x, int y) {
        try {
            if (this.slot == -1) {
                return;
            }
            if (this.slot == 1) {
                if (Assets.skillIcons != null) {
                    Assets.skillIcons.draw(this.type, x - 2, y - 1, 0, 0, g);
                }
                long remainTime = System.currentTimeMillis() - Game.scene.player.lastHitTimes[this.type];
                if (remainTime < Game.scene.player.lastUpdates[this.type]) {
                    int ch = (int)(remainTime * 20 / Game.scene.player.lastUpdates[this.type]);
                    g.drawRegion(cooldownImage, 0, ch, 20, 20 - ch, 0, x - 2, y - 2 + ch, 20);
                }
            } else {
                Assets.drawImage(g, GameData.templates[this.itemIndex].iconId, x, y);
                Fonts.numberFonts[3].drawText(g, "" + Game.scene.player.skillCounts[this.itemIndex], x + 16, y + 9, 1);
                long remainTime = System.currentTimeMillis() - Game.scene.player.skillTimes[this.itemIndex];
                if (remainTime < GameData.templates[this.itemIndex].cooldown) {
                    int ch = (int)(remainTime * 20 / GameData.templates[this.itemIndex].cooldown);
                    g.drawRegion(cooldownImage, 0, ch, 20, 20 - ch, 0, x - 2, y - 2 + ch, 20);
                }
            }
        }
        catch (Exception ex) {
            new StringBuffer().append("ERROR QUICKSLOT ").append(ex.toString()).toString();
        }
    }

    public final byte getSlotType() {
        return this.type;
    }

    public final byte getItemIndex() {
        return this.itemIndex;
    }

    public final void setItem(int itemIndex) {
        this.slot = 2;
        this.itemIndex = (byte)itemIndex;
    }

    public final void clear() {
        this.slot = -1;
    }

}
