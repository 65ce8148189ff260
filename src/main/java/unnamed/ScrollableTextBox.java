/*
 * A multi-line text field that wraps its text into lines and sizes itself to fit them. It keeps
 * the caret's line, column and pixel position in step so that an enclosing ScrollPane can bring
 * the caret into view. layoutText rebuilds lineOffsets and then sets the caret again. While
 * layoutDirty is true, caret tracking is skipped and the up/down handling is ignored. paintText
 * reruns the layout if it is still dirty.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollableTextBox extends PasswordField {

	public boolean wrapEnabled;
	public boolean fitToContent;

	/**
	 * Holds the first size given with both parts nonzero. It is the floor for later sizes unless
	 * fitToContent is set, and its width sets the wrap width.
	 */
	private Point minimumSize = new Point();
	/** Line count at index 0, followed by a (start, length) pair per line. */
	private short[] lineOffsets;
	private boolean layoutDirty = true;
	private Point caret = new Point();
	private Point scrollPosition = new Point();

	public ScrollableTextBox(final String text) {
		super(text);
		
		horizontalAlign = 4;
		verticalAlign = 16;
	}

	public final void setTextAndCaret(String text,
			final boolean resetCaret) {
		super.setTextAndCaret(text, resetCaret);
		layoutText();
	}

	public final void setSize(final int width, final int height) {
		// The minimum is replaced on each call until both parts are nonzero. For example,
		// setSize(0, 20) is stored, and a later setSize(200, 40) replaces it and then stays.
		if (minimumSize.posX == 0 || minimumSize.posY == 0) {
			minimumSize.setPosition(width, height);
		}

		if (fitToContent) {
			super.setSize(width, height);
		} else {
			// For example, with a minimum of 200x40, a layout asking for 84x20 leaves the box at
			// 200x40.
			super.setSize(Math.max(minimumSize.posX, width), Math.max(minimumSize.posY,
					height));
		}
	}

	public final void setCaretPosition(final int position) {
		super.setCaretPosition(position);

		if (layoutDirty) {
			return;
		}

		int scrollX = 0;
		int scrollY = 0;
		ScrollPane scrollPane = getScrollPane();

		if (caretPosition > 0) {
			if (caretPosition < text.length()) {
				int i = 1;

				// Walks the (start, length) pairs; the pair at index i belongs to line (i - 1) /
				// 2. If no range holds the caret, caret.posY keeps its previous value.
				for (; i < lineOffsets.length; i+=2) {
					int offset = lineOffsets[i];
					int nextOffset = offset + lineOffsets[i + 1];

					if (caretPosition >= offset && caretPosition < nextOffset) {
						caret.posY = i - 1 >> 1;
						break;
					}
				}
			} else {
				// A caret at or past the end of the text is placed on the last line.
				caret.posY = lineOffsets[0] - 1;
			}

			int startOffset = lineOffsets[(caret.posY << 1) + 1];
			int lineLength = lineOffsets[(caret.posY << 1) + 2];

			// caret.posX is the column within the line. scrollPosition is the caret's pixel
			// offset: the width of the characters before it, and the line's top y.
			caret.posX = caretPosition - startOffset;
			scrollPosition.setPosition(font.stringWidth(text,
					startOffset, caret.posX), caret.posY
					* font.getHeight());

			if (scrollPane != null) {
				int maximumWidth = parent.bounds.width - 4;
				int lineWidth = font.stringWidth(text, startOffset,
						lineLength);

				if (lineWidth > maximumWidth) {
					// Centres the caret in the visible width (parent width minus 4), clamped at 0
					// and at the line's right end. For example, with lineWidth 300, a visible
					// width of 100 and caret x 280, scrollX is 230. Since 300 - 230 <= 100, it is
					// clamped to 200.
					scrollX = Math.max(0, scrollPosition.posX
							- (maximumWidth >> 1));

					if (lineWidth - scrollX <= maximumWidth) {
						scrollX = lineWidth - maximumWidth;
					}
				}

				int maximumHeight = parent.bounds.height - 4;
				int boxHeight = lineOffsets[0] * font.getHeight();

				if (boxHeight > maximumHeight) {
					// Works the same way vertically, centring the middle of the caret's line, with
					// the box height taken as line count times font height.
					scrollY = Math.max(0, scrollPosition.posY
							+ (font.getHeight() >> 1)
							- (maximumHeight >> 1));

					if (boxHeight - scrollY <= maximumHeight) {
						scrollY = boxHeight - maximumHeight;
					}
				}
			}
		} else {
			caret.setPosition(0, 0);
			scrollPosition.setPosition(0, 0);
		}

		if (scrollPane != null) {
			// The pane is told 0, 0 when the caret is at the start or the content fits within the
			// parent.
			scrollPane.updateScrollPositions(scrollX, scrollY);
		}
	}

	public final void layoutText() {
		layoutDirty = true;

		if (font == null) {
			return;
		}

		int displayHeight = 0;
		int displayWidth = 0;

		if (text.length() > 0) {
			// The wrap width is the minimum width less 4 for the 2-pixel margin on each side that
			// paintText applies. Without wrapping, 32767 serves as the limit.
			int maximumWidth = wrapEnabled ? minimumSize.posX
					- 4 : 32767;

			lineOffsets = font.wrapText(text, maximumWidth);

			for (int i = 1; i < lineOffsets.length; i+=2) {
				displayWidth = Math.max(displayWidth, font
						.stringWidth(text, lineOffsets[i],
								lineOffsets[i + 1]));
			}

			// Each line takes a full font height, minus one descent for the last line.
			displayHeight = (font.getHeight()
					* lineOffsets[0] - font.getDescent());
		} else {
			// A one-element array reads as a line count of 0, so no lines are drawn or searched.
			lineOffsets = new short[1];
		}

		setSize(displayWidth + 4, displayHeight + 4);
		// The flag is cleared before setCaretPosition, because that method returns early while the
		// layout is dirty.
		layoutDirty = false;
		setCaretPosition(caretPosition);

		repaint();
	}

	public int getType() {
		return 14;
	}

	public final void updateMetrics() {
		super.updateMetrics();

		int type = getType();
		wrapEnabled = theme.lookupBool(type, 17);
		fitToContent = theme.lookupBool(type, 16);
	}

	public final void paintText(final Graphics g) {
		g.translate(2, 2);
		if (layoutDirty) {
			layoutText();
		}
		font.drawLines(g, text, lineOffsets, bounds.width - 4, bounds.height - 4,
				(focused ? 4 : horizontalAlign), (focused ? 16 : verticalAlign));

		if (isCursorVisible()) {
			drawCaret(g, scrollPosition.posX, scrollPosition.posY);
		}

		g.translate(-2, -2);
	}

	public final void handleKey(final int type, final int keyCode, final int gameAction,
			final char ch) {
		// moves the caret one line up (1) or down (6), keeping its column where possible
		if (type == 9 && ch == 0 && !layoutDirty) {
			if (gameAction == 1 && caret.posY > 0) {
				// Math.min(caret.posX, lineLength - 1) keeps the caret inside the target line. For
				// example, column 10 moving onto a line of length 4 lands at lineStart + 3.
				int lineStart = lineOffsets[(caret.posY - 1 << 1) + 1];
				int lineLength = lineOffsets[(caret.posY - 1 << 1) + 2];

				setCaretPosition(lineStart + Math.min(caret.posX,
						lineLength - 1));
			} else if (gameAction == 6
					&& caret.posY < lineOffsets[0] - 1) {
				int lineStart = lineOffsets[(caret.posY + 1 << 1) + 1];
				int lineLength = lineOffsets[(caret.posY + 1 << 1) + 2];

				setCaretPosition(lineStart + Math.min(caret.posX,
						lineLength - 1));
			}
		}

		super.handleKey(type, keyCode, gameAction, ch);
	}
}
