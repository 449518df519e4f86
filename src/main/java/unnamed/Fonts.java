/*
 * Pairs the phone's system font with a fixed colour and size, so callers pass only the text,
 * position and alignment. The shared static styles are built once, and the arrays group them so a
 * style can be chosen by index.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A coloured text style over the phone's own font, and the game's shared styles. Alignment 0 is
 * left, 1 right and 2 centre.
 */
public class Fonts {
    public static Fonts font = new Fonts(0xFFFFFF, Font.SIZE_SMALL);
    public static Fonts labelFont = new Fonts(0xFFFF80, Font.SIZE_SMALL);
    public static Fonts titleFont = new Fonts(0xFFE060, Font.SIZE_MEDIUM);
    public static Fonts highlightFont = new Fonts(0x80FF80, Font.SIZE_SMALL);
    public static Fonts[] fonts = {font, new Fonts(0xC0C0C0, Font.SIZE_SMALL)};
    public static Fonts[] nameFonts = {font, labelFont, highlightFont, titleFont, new Fonts(0xFF8080, Font.SIZE_SMALL)};
    public static Fonts[] numberFonts = {font, labelFont, highlightFont, new Fonts(0xFFFFFF, Font.SIZE_SMALL)};
    private final int color;
    private final Font face;

    public Fonts(int color, int size) {
        this.color = color;
        this.face = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
    }

    public int getWidth(String s) {
        // A null string measures zero wide, so a missing name takes no room in layout sums.
        return s == null ? 0 : face.stringWidth(s);
    }

    public int getHeight() {
        return face.getHeight();
    }

    public void drawText(Graphics g, String s, int x, int y, int align) {
        g.setFont(face);
        g.setColor(color);
        // The anchor is always TOP; any align other than 1 or 2 draws left-aligned.
        g.drawString(s, x, y, Graphics.TOP | (align == 2 ? Graphics.HCENTER : align == 1 ? Graphics.RIGHT : Graphics.LEFT));
    }

    /**
     * Splits at newlines, then wraps words so no line is wider than width.
     */
    public String[] wrapText(String s, int width) {
        Vector lines = new Vector();
        int start = 0;
        // Using <= keeps one last paragraph after a trailing newline: "a\n" gives the lines "a"
        // and "", and "" gives one empty line.
        while (start <= s.length()) {
            int nl = s.indexOf('\n', start);
            String para = s.substring(start, nl < 0 ? s.length() : nl);
            String line = "";
            int i = 0;
            while (i < para.length()) {
                // Each space ends a word, so two spaces in a row yield an empty word and the line
                // keeps both spaces.
                int sp = para.indexOf(' ', i);
                String word = para.substring(i, sp < 0 ? para.length() : sp);
                String next = line.length() == 0 ? word : line + " " + word;
                // The width test needs a non-empty line, so a word wider than width is kept whole
                // on its own line instead of being split.
                if (line.length() > 0 && face.stringWidth(next) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = next;
                }
                i = sp < 0 ? para.length() : sp + 1;
            }
            lines.addElement(line);
            if (nl < 0)
                break;
            start = nl + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
