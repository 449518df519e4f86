package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Source regions and offsets of a skin's frames, indexed [facing][frame].
 */
public class FrameSet {
    public Image image;
    public short[][] srcX = new short[4][2];
    public short[][] srcY = new short[4][2];
    public short[][] srcW = new short[4][2];
    public short[][] srcH = new short[4][2];
    public byte[][] offsetX = new byte[4][2];
    public byte[][] offsetY = new byte[4][2];

    /**
     * Frames of w by h laid out in rows by facing, drawn centred on the unit.
     */
    public FrameSet(Image image, int w, int h) {
        this.image = image;
        for (int f = 0; f < 4; f++)
            for (int i = 0; i < 2; i++) {
                srcX[f][i] = (short) (i * w);
                srcY[f][i] = (short) (f * h);
                srcW[f][i] = (short) w;
                srcH[f][i] = (short) h;
                offsetX[f][i] = (byte) (-w / 2);
                offsetY[f][i] = (byte) -h;
            }
    }
}
