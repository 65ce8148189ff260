package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Font renderer using MIDP javax.microedition.lcdui.Font
public final class FontRenderer extends TextFont {
    /**
     * Resolved once by the constructor; every measurement and drawing call uses this font.
     */
    private Font font;

    public FontRenderer(int fontFace, int fontStyle, int fontSize) {
        font = Font.getFont(fontFace, fontStyle, fontSize);
    }

    public final int stringWidth(String text, int start, int length) {
        return font.substringWidth(text, start, length);
    }

    public final int charWidth(char ch) {
        return font.charWidth(ch);
    }

    /**
     * Reports the full font height as the ascent, with descent fixed at zero, so callers' line
     * metrics put the whole height above the baseline.
     */
    public final int getAscent() {
        return font.getHeight();
    }

    public final int getDescent() {
        return 0;
    }

    public final void drawText(Graphics g, String text, int start, int length,
                               int x, int y, int anchor) {
        // Zero or negative length draws nothing and leaves the Graphics font unchanged.
        if (length > 0) {
            g.setFont(font);
            // MIDP text anchors cannot centre vertically, so VCENTER becomes TOP, raised by half
            // the height: height 16 at y=50 draws from y=42.
            if ((anchor & Graphics.VCENTER) != 0) {
                y -= getAscent() >> 1;
                anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
            }
            g.drawSubstring(text, start, length, x, y, anchor);
        }
    }
}
