/*
 * Label that draws an optional image at its left edge, centred vertically, with the text to its
 * right inside a 2-pixel margin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageTextLabel extends TextComponent {
	public Image image;
	private short[] singleLine = { 1, 0, 0 };

	public final void setImage(Image image) {
		if (this.image != image) {
			this.image = image;
			repaint();
		}
	}

	public int getType() {
		return 6;
	}

	public int getImageWidth() {
		return this.image == null ? 0 : this.image.getWidth();
	}

	public int getImageHeight() {
		return this.image == null ? 0 : this.image.getHeight();
	}

	public void paint(Graphics g) {
		int imageWidth = 0;
		if (this.image != null) {
			// Anchor 20 is TOP|LEFT. Subtraction binds before the shift, so a box 17 high with an
			// image 11 high gives y 3.
			g.drawImage(this.image, 0, bounds.height - this.image.getHeight() >> 1, 20);
			imageWidth = this.image.getWidth();
		}
		if (this.text.length() > 0) {
			g.translate(2 + imageWidth, 2);
			// The shared array is rewritten on each paint so its last entry matches the current
			// text length.
			this.singleLine[2] = (short) this.text.length();
			font.drawLines(g, this.text, this.singleLine, bounds.width - imageWidth - 4, bounds.height - 4, this.horizontalAlign, this.verticalAlign);
			g.translate(-(2 + imageWidth), -2);
		}
	}

	/**
	 * bitmap must be non-null, since its size becomes the label's size.
	 */
	public ImageTextLabel(Image bitmap) {
		this("", bitmap);
		setSize(bitmap.getWidth(), bitmap.getHeight());
	}

	public ImageTextLabel(String text) {
		this(text, null);
	}

	public ImageTextLabel(String text, Image bitmap) {
		super(text);
		this.image = bitmap;
	}
}
