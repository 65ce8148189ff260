package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextComponent extends Displayable {
	public int paddingX;
	public int paddingY;

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	public int getType() {
		return 15;
	}

	public void paint(Graphics g) {
		paintText(g);
	}

	public void paintText(Graphics g) {
	}

	public TextComponent(String text) {
		this.text = text;
		this.paddingX = 4;
		this.paddingY = 2;
	}
}
