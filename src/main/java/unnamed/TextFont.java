/*
 * Defines text measuring and drawing shared by font renderers, plus a static registry by name.
 * Subclasses supply ascent, descent, per-character width and range drawing. wrapText turns a
 * string into line offsets for a width, and drawLines renders those offsets aligned in a box,
 * skipping lines outside the clip. get falls back to the "default" font from the static block for
 * unknown names.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public abstract class TextFont {

    private static Hashtable fontRegistry = new Hashtable();
    /**
     * Shared scratch for wrapLines. Index 0 counts lines and each line takes a start and a length,
     * so at most 127 lines fit before an index error.
     */
    private static short[] lineBreakBuffer = new short[256];

    public abstract int getAscent();
    public abstract int getDescent();
    public abstract int charWidth(char ch);
    public abstract void drawText(Graphics g, String s, int startIndex, int len, int x, int y, int anchor);

    static {
        register("default", new FontRenderer(0, 0, 0));
        register("small", new FontRenderer(0, 0, 8));
    }

    public final int getHeight() {
        return getAscent() + getDescent();
    }

    public final int stringWidth(String s) {
        return stringWidth(s, 0, s.length());
    }

    public final void drawText(Graphics g, String s, int x, int y, int anchor) {
        drawText(g, s, 0, s.length(), x, y, anchor);
    }

    /**
     * Not final, so a subclass may replace this sum of charWidth over the range.
     */
    public int stringWidth(String s, int startIndex, int len) {
        int width = 0;
        for (int i = 0; i < len; i++)
            width += charWidth(s.charAt(startIndex + i));
        return width;
    }

    public final synchronized short[] wrapText(String str, int width) {
        wrapLines(str, width, lineBreakBuffer);

        // Copies only the used part, a count n then n start and length pairs (2n+1 shorts), so the
        // scratch can be reused.
        short[] buffer = new short[(lineBreakBuffer[0] << 1) + 1];
        System.arraycopy(lineBreakBuffer, 0, buffer, 0, buffer.length);

        return buffer;
    }

    public final void drawLines(Graphics g, String str, short[] lineBreaks, int width, int height, int hAlign, int vAlign) {
        if (str.length() == 0)
            return;

        int lineHeight = getHeight();
        int localX = 0;
        int localY = 0;
        // Alignments are MIDP Graphics anchors. LEFT (4) starts at 0, HCENTER (1) at half the
        // width, and anything else at the full width. Each line is drawn with hAlign plus TOP.
        if (hAlign != 4) {
            localX = width;
            if (hAlign == 1)
                localX >>= 1;
        }
        // Without TOP, y is height minus (lines times line height minus one descent), halved for
        // VCENTER (2). Three lines of ascent 10 and descent 2 in height 100 give 66, or 33 when
        // centered.
        if (vAlign != 16) {
            localY = height - ((lineBreaks[0] * lineHeight) - getDescent());
            if (vAlign == 2)
                localY >>= 1;
        }

        // Lines more than an ascent above the clip are skipped, and drawing stops at the first
        // line at or below the clip bottom.
        int clipY0 = g.getClipY() - getAscent();
        int clipY1 = g.getClipY() + g.getClipHeight();

        for (int i = 1; i < lineBreaks.length; i += 2) {
            if (localY >= clipY0) {
                if (localY >= clipY1)
                    break;
                drawText(g, str, lineBreaks[i], lineBreaks[i + 1], localX, localY, hAlign | 0x10);
            }
            localY += lineHeight;
        }
    }

    /**
     * buffer[0] is the write index while filling and is halved at the end into the line count.
     * Each newline ends a line, even an empty one. On overflow, a word that began after the line
     * start moves whole to the next line; otherwise the break falls before the current character.
     * With 10-pixel characters and width 30, "a bcd" yields (0,2) for "a " and (2,3) for "bcd".
     */
    private short[] wrapLines(String str, int width, short[] buffer) {
        buffer[0] = 0;

        int wordStart = -1;
        int lineStart = 0;
        int currWidth = 0;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch == '\n') {
                if (currWidth >= 0) {
                    buffer[++buffer[0]] = (short) lineStart;
                    buffer[++buffer[0]] = (short) (i - lineStart);
                }
                wordStart = -1;
                lineStart = i + 1;
                currWidth = 0;
            } else {
                int characterWidth = charWidth(ch);
                if (currWidth + characterWidth > width) {
                    if (wordStart > lineStart) {
                        buffer[++buffer[0]] = (short) lineStart;
                        buffer[++buffer[0]] = (short) (wordStart - lineStart);
                        lineStart = wordStart;
                        currWidth = stringWidth(str, wordStart, i - wordStart + 1);
                    } else {
                        buffer[++buffer[0]] = (short) lineStart;
                        buffer[++buffer[0]] = (short) (i - lineStart);
                        lineStart = i;
                        currWidth = characterWidth;
                    }
                } else {
                    currWidth += characterWidth;
                }
                if (wordStart == -1 && ch != ' ') {
                    wordStart = i;
                } else if (wordStart != -1 && ch == ' ') {
                    wordStart = -1;
                }
            }
        }

        // Flushes the final line unless it has zero width, so no empty last line is added.
        if (currWidth > 0) {
            buffer[++buffer[0]] = (short) lineStart;
            buffer[++buffer[0]] = (short) (str.length() - lineStart);
        }

        buffer[0] >>= 1;
        return buffer;
    }

    public static void register(String name, TextFont font) {
        fontRegistry.put(name, font);
    }

    public static TextFont get(String name) {
        Object font = fontRegistry.get(name);
        if (font != null)
            return (TextFont) font;
        return (TextFont) fontRegistry.get("default");
    }
}
