/*
 * Single-line keypad text input that can mask its content and tracks a caret. Edits go through
 * setTextAndCaret and caret moves through setCaretPosition, and both rebuild the mask. paintText
 * draws the mask, or the raw text, scrolled so the caret stays in view. setFocusState(7) creates
 * the CursorBlinker that handleKey later restarts, so it must come before key input.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PasswordField extends TextComponent {
    private int maxLength;
    private String maskedText;
    public int blinkInterval;
    public int cursorColor;
    public int caretPosition;
    private boolean inputStarted;
    private CursorBlinker cursorBlinker;

    public PasswordField(String text) {
        this(text, 32767);
    }

    public PasswordField(String text, int maxLength) {
        this(text, maxLength, false);
    }

    public PasswordField(String text, int maxLength, boolean maskText) {
        super(text);
        this.maxLength = maxLength;
        if (maskText) {
            // A non-null maskedText turns masking on; null means the raw text is painted.
            this.maskedText = "";
        }
        this.setTextAndCaret(text, false);
    }

    public final void setText(String newText) {
        this.setTextAndCaret(newText, true);
    }

    public void setTextAndCaret(String newText, boolean resetCaret) {
        // Text longer than maxLength is cut, so maxLength 4 turns "123456" into "1234"; the public
        // setText also moves the caret to 0.
        super.setText(newText.length() > this.maxLength ? newText.substring(0, this.maxLength) : newText);
        if (resetCaret) {
            this.setCaretPosition(0);
        }

        this.rebuildMask();
    }

    public void setCaretPosition(int position) {
        if (position < 0) {
            this.caretPosition = 0;
        } else {
            // Clamps the caret to 0..length; the mask is rebuilt because the revealed character
            // follows the caret.
            this.caretPosition = position > this.text.length() ? this.text.length() : position;
        }

        this.rebuildMask();
        this.repaint();
    }

    public final char getCharAtCaret() {
        return this.caretPosition < this.text.length() ? this.text.charAt(this.caretPosition) : 0;
    }

    // Shows every character as '*' except the one under the caret while focused
    private void rebuildMask() {
        if (this.maskedText != null) {
            // Unfocused, -1 matches no index and every character is hidden: "1234" with caret 2
            // gives "**3*" when focused and "****" otherwise.
            int caretPos = this.isFocused() ? this.caretPosition : -1;
            this.maskedText = "";

            for (int i = 0; i < this.text.length(); ++i) {
                this.maskedText = this.maskedText + (i == caretPos ? String.valueOf(this.text.charAt(i)) : "*");
            }
        }

    }

    public int getType() {
        return 16;
    }

    public void updateMetrics() {
        super.updateMetrics();
        int typeId = this.getType();
        this.blinkInterval = this.theme.lookupInt(typeId, 18);
        this.cursorColor = this.theme.lookupInt(typeId, 19);
    }

    public void paintText(Graphics g) {
        String displayText = this.maskedText != null ? this.maskedText : this.text;
        int caretX = this.font.stringWidth(displayText, 0, this.caretPosition);
        int viewportWidth = this.bounds.width - 4;
        int textWidth = this.font.stringWidth(displayText);
        int scrollOffset = 0;
        if (textWidth > viewportWidth) {
            // Centres the caret when text overflows, then clamps so the text never ends left of
            // the right edge: viewport 100, text 150 and caret 120 give 70, which is clamped to
            // 50.
            scrollOffset = Math.max(0, caretX - (viewportWidth >> 1));
            if (textWidth - scrollOffset <= viewportWidth) {
                scrollOffset = textWidth - viewportWidth;
            }
        }

        // The 2-pixel inset is undone by the reverse translate at the end.
        g.translate(-scrollOffset + 2, 2);
        int textY = (this.bounds.height - 4 - this.font.getAscent()) >> 1;
        this.font.drawText(g, displayText, 0, textY, 20);
        if (this.isCursorVisible()) {
            this.drawCaret(g, caretX, textY);
        }

        g.translate(scrollOffset - 2, -2);
    }

    public final boolean isCursorVisible() {
        return this.focused && this.cursorBlinker != null && this.cursorBlinker.cursorOn;
    }

    public final void drawCaret(Graphics g, int x, int y) {
        g.setColor(this.cursorColor);
        g.drawLine(x - 1, y, x - 1, y + this.font.getAscent());
    }

    public void handleKey(int keyType, int keyCode, int gameAction, char keyChar) {
        if (keyType == 9) {
            if (keyChar == 0) {
                if (gameAction == 2) {
                    // Game actions 2 and 5 (LEFT and RIGHT in MIDP Canvas) step the caret, and
                    // clamping stops it at either end.
                    this.setCaretPosition(this.caretPosition - 1);
                } else if (gameAction == 5) {
                    this.setCaretPosition(this.caretPosition + 1);
                } else if (keyCode == GameCanvas.clearKeyCode) {
                    // Clear deletes the character under the caret, or the last character when the
                    // caret is past the end: "abc" with caret 3 moves the caret to 2 and leaves
                    // "ab".
                    if (this.caretPosition < this.text.length()) {
                        this.setTextAndCaret(this.text.substring(0, this.caretPosition) + this.text.substring(this.caretPosition + 1), false);
                    } else if (this.text.length() > 0) {
                        this.setCaretPosition(this.caretPosition - 1);
                        this.setTextAndCaret(this.text.substring(0, this.caretPosition), false);
                    }
                }
            } else if (keyCode != 35) {
                // Key code 35 (the # key) is skipped. A sequence's first character is inserted at
                // the caret, which stays on it, so later presses overwrite it: "ab" with caret 1,
                // then 'x' and 'y', gives "axb" and then "ayb".
                if (!this.inputStarted && this.text.length() < this.maxLength) {
                    this.inputStarted = true;
                    this.setTextAndCaret(this.text.substring(0, this.caretPosition) + keyChar + this.text.substring(this.caretPosition), false);
                } else if (this.inputStarted) {
                    this.setTextAndCaret(this.text.substring(0, this.caretPosition) + keyChar + this.text.substring(Math.min(this.caretPosition + 1, this.text.length())), false);
                }
            }

            this.cursorBlinker.stopBlink();
        } else if (keyType == 11 && keyChar > 0 && keyCode != 35) {
            // keyType 11 ends the pending character, so the next press inserts again one position
            // further on.
            this.inputStarted = false;
            this.cursorBlinker.stopBlink();
            this.setCaretPosition(this.caretPosition + 1);
        }

        super.handleKey(keyType, keyCode, gameAction, keyChar);
    }

    public final void setFocusState(int event) {
        this.inputStarted = false;
        // Both events clear any pending character and reset the caret before the base class
        // records the event.
        this.setCaretPosition(0);
        if (event == 7) {
            this.cursorBlinker = new CursorBlinker(this, null);
            this.cursorBlinker.start();
        } else if (event == 8) {
            this.cursorBlinker.stopBlink();
            this.cursorBlinker = null;
            this.setAttachedObject(null);
        }

        super.setFocusState(event);
    }
}
