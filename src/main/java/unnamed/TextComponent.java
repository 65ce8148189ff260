/*
 * Abstract base holding text alignment for components whose text field comes from Displayable.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextComponent extends Displayable {
	public int horizontalAlign;
	public int verticalAlign;

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	public int getType() {
		return 15;
	}

	/**
	 * Delegates to paintText, which does nothing here, so a subclass overrides one or the other to
	 * draw.
	 */
	public void paint(Graphics g) {
		paintText(g);
	}

	public void paintText(Graphics g) {
	}

	public TextComponent(String text) {
		this.text = text;
		this.horizontalAlign = 4;
		this.verticalAlign = 2;
	}
}
