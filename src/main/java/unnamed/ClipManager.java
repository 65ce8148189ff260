/*
 * Collects the screen area that needs repainting as one growing rectangle, the union of nodes' old
 * and new clip rectangles, and applies it to the Graphics clip. In mode 1, clipNodeWithMode adds a
 * node's previous clip area and recomputes its clip, and for a panel its descendants' clips too.
 * It then adds the new area, so both where the node was and where it now is get redrawn. applyClip
 * with reset opens the clip to the full range and empties the area for the next frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ClipManager {

	public static final ClipManager instance = new ClipManager();

	// An inverted rectangle marks an empty clip area.
	private Rectangle clip = new Rectangle(
			32767,
			32767,
			-32767,
			-32767);

	private Rectangle tmpRect = new Rectangle();

	private ClipManager() {
	}

	public final synchronized void clipNode(Displayable node) {
		clipNodeWithMode(node, 0);
	}

	// Mode 1 recomputes the node's clip rectangle before adding it to the clip area.
	public final synchronized void clipNodeWithMode(Displayable node, int mode) {
		// A node not on a screen only has its old area added and its clip emptied. A SmallTextItem
		// is treated as on screen, but its clip is never recomputed.
		if (node.getScreen() == null && !(node instanceof SmallTextItem)) {
			if (mode == 1) {
				addToClip(node.clipRect);
				node.clipRect.setBounds(
						32767,
						32767,
						-32767,
						-32767);
			}
		} else {
			if (mode == 1) {
				addToClip(node.clipRect);
				if (node.visible) {
					if (node instanceof Panel) {
						clipGroup((Panel) node);
					} else if (!(node instanceof SmallTextItem)) {
						clipItem(node);
					}
				} else {
					node.clipRect.setBounds(
							32767,
							32767,
							-32767,
							-32767);
				}
			}
			addToClip(node.clipRect);
		}
	}

	public final synchronized void addToClip(Rectangle rect) {
		addToClip(rect.posX, rect.posY, rect.width, rect.height);
	}

	// Grows the clip area so that it also covers the given rectangle.
	private synchronized void addToClip(int x, int y, int width, int height) {
		// With the empty sentinel, the union reduces to the new rectangle because the old clip
		// ends at 32767 + -32767 = 0. Adding (10, 20, 30, 40) gives minX 10 and width max(0, 40) -
		// 10 = 30.
		int minX = Math.min(clip.posX, x);
		int minY = Math.min(clip.posY, y);
		clip.setBounds(
				minX,
				minY,
				Math.max(clip.posX + clip.width, x + width) - minX,
				Math.max(clip.posY + clip.height, y + height) - minY);
	}

	public final synchronized boolean hasClip() {
		// The inverted sentinel has a negative width, so this is false until some rectangle has
		// been added.
		return clip.width > 0;
	}

	public final synchronized void applyClip(Graphics graphics, boolean reset) {
		if (reset) {
			graphics.setClip(
					0,
					0,
					32767,
					32767);
			clip.setBounds(
					32767,
					32767,
					-32767,
					-32767);
		} else {
			graphics.setClip(clip.posX, clip.posY, clip.width, clip.height);
		}
	}

	private void clipItem(Displayable item) {
		Panel parent;

		if ((parent = item.parent) != null) {
			// An unset font id, colour, tag or font is inherited from the parent, which clipGroup
			// has already processed.
			if (item.fontId == 0) {
				item.fontId = parent.fontId;
			}
			if (item.colorId == 0) {
				item.colorId = parent.colorId;
			}
			if (item.tag == null) {
				item.tag = parent.tag;
			}
			if (item.font == null) {
				item.font = parent.font;
			}

			// Item bounds are relative to the parent, so they are tested against the parent's size
			// placed at the origin.
			tmpRect.setBounds(0, 0, parent.bounds.width, parent.bounds.height);
			if (item.visible && tmpRect.intersects(item.bounds)) {
				item.position.setPosition(
						parent.position.posX + item.bounds.posX,
						parent.position.posY + item.bounds.posY);
				item.clipRect.setBounds(
						item.position.posX,
						item.position.posY,
						item.bounds.width,
						item.bounds.height);
				// The clip is narrowed to the parent's clip, so a child draws nowhere outside its
				// ancestors' clips.
				item.clipRect.intersection(parent.clipRect, item.clipRect);
			} else {
				item.clipRect.setBounds(
						32767,
						32767,
						-32767,
						-32767);
			}
		}
	}

	private void clipGroup(Panel group) {
		// The group goes first because its children read its position and clip rectangle.
		clipItem(group);
		for (int index = group.children.size() - 1; index >= 0; index--) {
			Displayable item;
			if ((item = (Displayable) group.children.elementAt(index)) instanceof Panel) {
				clipGroup((Panel) item);
			} else {
				clipItem(item);
			}
		}
	}
}
