package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public abstract class TextFont {

    private static Hashtable fontRegistry = new Hashtable();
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

    public int stringWidth(String s, int startIndex, int len) {
        int width = 0;
        for (int i = 0; i < len; i++)
            width += charWidth(s.charAt(startIndex + i));
        return width;
    }

    public final synchronized short[] wrapText(String str, int length) {
        wrapLines(str, length, lineBreakBuffer);

        short[] buffer = new short[(lineBreakBuffer[0] << 1) + 1];
        System.arraycopy(lineBreakBuffer, 0, buffer, 0, buffer.length);

        return buffer;
    }

    public final void drawLines(Graphics g, String str, short[] lineBreaks, int x, int y, int justify, int anchor) {
        if (str.length() == 0)
            return;

        int hOffset = getHeight();
        int localX = 0;
        int localY = 0;
        if (justify != 4) {
            localX = x;
            if (justify == 1)
                localX >>= 1;
        }
        if (anchor != 16) {
            localY = y - ((lineBreaks[0] * hOffset) - getDescent());
            if (anchor == 2)
                localY >>= 1;
        }

        int clipY0 = g.getClipY() - getAscent();
        int clipY1 = g.getClipY() + g.getClipHeight();

        for (int i = 1; i < lineBreaks.length; i += 2) {
            if (localY >= clipY0) {
                if (localY >= clipY1)
                    break;
                drawText(g, str, lineBreaks[i], lineBreaks[i + 1], localX, localY, justify | 0x10);
            }
            localY += hOffset;
        }
    }

    private short[] wrapLines(String str, int width, short[] buffer) {
        buffer[0] = 0;

        int lastSpacePos = -1;
        int currStartIdx = 0;
        int currWidth = 0;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch == '\n') {
                if (currWidth >= 0) {
                    buffer[++buffer[0]] = (short) currStartIdx;
                    buffer[++buffer[0]] = (short) (i - currStartIdx);
                }
                lastSpacePos = -1;
                currStartIdx = i + 1;
                currWidth = 0;
            } else {
                int characterWidth = charWidth(ch);
                if (currWidth + characterWidth > width) {
                    if (lastSpacePos > currStartIdx) {
                        buffer[++buffer[0]] = (short) currStartIdx;
                        buffer[++buffer[0]] = (short) (lastSpacePos - currStartIdx);
                        currStartIdx = lastSpacePos;
                        currWidth = stringWidth(str, lastSpacePos, i - lastSpacePos + 1);
                    } else {
                        buffer[++buffer[0]] = (short) currStartIdx;
                        buffer[++buffer[0]] = (short) (i - currStartIdx);
                        currStartIdx = i;
                        currWidth = characterWidth;
                    }
                } else {
                    currWidth += characterWidth;
                }
                if (lastSpacePos == -1 && ch != ' ') {
                    lastSpacePos = i;
                } else if (lastSpacePos != -1 && ch == ' ') {
                    lastSpacePos = -1;
                }
            }
        }

        if (currWidth > 0) {
            buffer[++buffer[0]] = (short) currStartIdx;
            buffer[++buffer[0]] = (short) (str.length() - currStartIdx);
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
