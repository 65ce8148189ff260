package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Label whose image and offset follow the button state. Each paint copies the chosen state image
 * over the label image, so a plain image set on the label does not survive the next paint.
 */
public class ImageButton extends ImageTextLabel {

	public boolean pressed;

	public boolean hovered;

	public boolean selected;

	/**
	 * The state images: 0 normal, 1 selected, 2 pressed, 3 hovered, 4 unfocused.
	 */
	public Image[] images = new Image[5];

	public int[] imageOffsets;

	public int currentOffset;

	public ButtonGroup group;

	public int recordId = 0;

	public ImageButton(final String text) {
		this(text, null);
	}

	public ImageButton(final Image img) {
		this("", img);
	}

	/**
	 * Instantiates a new image button.
	 * 
	 * @param text the text
	 * @param img the img
	 */
	public ImageButton(final String text, final Image img) {
		super(text, img);
		// images[0] is the fallback for every state, so a button built without an image paints
		// with no image whenever no state image applies.
		images[0] = img;

		if (img != null) {
			setSize(img.getWidth(), img.getHeight());
		} else {
			horizontalAlign = 1;
		}
	}

	/**
	 * Sets the image for one of the states.
	 * 
	 * @param imageId the state index
	 * @param image the image
	 */
	public final void setImage(final int imageId, final Image image) {
		images[imageId] = image;
		repaint();
	}

	public final Image getImage(final int imageId) {
		return images[imageId];
	}

	/**
	 * Sets the selected state.
	 * 
	 * @param isSelected the selected
	 */
	public final void setSelected(final boolean isSelected) {
		if (selected != isSelected) {
			// a grouped button cannot deselect itself while it is the group's selection
			if (group == null || isSelected || group.selected != this) {
				selected = isSelected;

				if (group != null && isSelected) {
					group.select(this);
				}

				repaint();
				notifyAction(null);
			}
		}
	}

	public final void setEnabledState(final boolean enabled) {
		if (!enabled) {
			// Clears hover and press so a re-enabled button does not come back drawn as pressed.
			hovered = pressed = false;
		}

		super.setEnabledState(enabled);
	}

	public final int getType() {
		return 1;
	}

	public final void updateMetrics() {
		super.updateMetrics();

		int type = getType();

		// Indexed like images, in state order; the theme keys come in a different order.
		// updateImage reads this array, so updateMetrics must run before the first paint.
		imageOffsets = new int[5];
		imageOffsets[0] = theme.lookupInt(type, 1);
		imageOffsets[1] = theme.lookupInt(type, 4);
		imageOffsets[2] = theme.lookupInt(type, 3);
		imageOffsets[3] = theme.lookupInt(type, 2);
		imageOffsets[4] = theme.lookupInt(type, 0);
	}

	public final void paint(final Graphics g) {
		updateImage();
		super.paint(g);
	}

	/**
	 * Picks the image and offset for the current state.
	 */
	public final void updateImage() {
		// Priority is unfocused, hovered, pressed, selected. A state with no image falls through
		// to the next, but the offset below does not fall through.
		if (!focused && images[4] != null) {
			image = images[4];
		} else if (hovered && images[3] != null) {
			image = images[3];
		} else if (pressed && images[2] != null) {
			image = images[2];
		} else if (selected && images[1] != null) {
			image = images[1];
		} else {
			image = images[0];
		}

		if (!focused) {
			currentOffset = imageOffsets[4];
		} else if (hovered) {
			currentOffset = imageOffsets[3];
		} else if (pressed) {
			currentOffset = imageOffsets[2];
		} else if (selected) {
			currentOffset = imageOffsets[1];
		} else {
			currentOffset = imageOffsets[0];
		}
	}

	public final void handleKey(final int type, final int x, final int y) {
		// Type 17 skips the state change and the repaint but still reaches the superclass.
		if (type != 17) {
			switch (type) {
			case 15:
				hovered = false;
				// toggles only after a press; a grouped button stays selected
				if (pressed && (group == null || !selected)) {
					setSelected(!selected);
				}
				break;
			case 14:
				hovered = true;
				break;
			case 12:
				pressed = true;
				break;
			case 13:
				hovered = pressed = false;
				break;
			case 18:
				// Hover and press both follow whether (x, y) lies inside the button.
				hovered = pressed = containsPoint(x, y);
				break;
			}

			repaint();
		}
		super.handleKey(type, x, y);
	}
}
