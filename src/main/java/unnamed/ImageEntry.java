package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One image in NetCache; loading stays true until its bytes have arrived.
 */
public class ImageEntry {
    public Image image;
    public boolean loading;
}
