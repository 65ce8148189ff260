/*
 * Wraps a displayable in a viewport panel with horizontal and vertical PercentBar scroll bars, and
 * moves it inside the viewport by the bars' position percentages. The shared ScrollPaneListener
 * sits on both bars and on the content. It calls layoutBars(false) to only reposition the content,
 * or layoutBars(true) to also recompute bar visibility, viewport size and fill. setSize places the
 * bars on the bottom and right edges before that layout, then regrows the content to the new
 * viewport.
 */
package unnamed;

public final class ScrollPane extends Panel {

	public PercentBar horizontalBar;
	public PercentBar verticalBar;

	private Panel contentWrapper;
	private int horizontalMode;
	private int verticalMode;
	private Displayable target;

	public ScrollPaneListener listener;

	public ScrollPane(Displayable target, int horizontalMode, int verticalMode) {
		this.horizontalMode = horizontalMode;
		this.verticalMode = verticalMode;
		listener = new ScrollPaneListener(this);
		add(contentWrapper = new Panel());
		add(horizontalBar = new PercentBar(0));
		add(verticalBar = new PercentBar(1));
		horizontalBar.actionListener = listener;
		verticalBar.actionListener = listener;
		attachTarget(target);
	}

	private void attachTarget(Displayable newTarget) {
		Displayable current;
		// A node being replaced loses the listener, so it no longer drives this pane.
		if ((current = contentWrapper.getChildAt(0)) != newTarget) {
			if (current != null) {
				current.actionListener = null;
			}
			contentWrapper.removeAll();
			contentWrapper.add(target = newTarget);
		}
		// The content is grown to at least the viewport size, so a small node fills the viewport.
		newTarget.setSize(
				Math.max(newTarget.getWidth(), contentWrapper.getWidth()),
				Math.max(newTarget.getHeight(), contentWrapper.getHeight()));
		newTarget.actionListener = listener;
	}

	public final void updateScrollPositions(int scrollX, int scrollY) {
		int rangeX = target.bounds.width - contentWrapper.bounds.width;
		// Pixel offsets become percentages of the scroll range: content 400 wide in a 240 viewport
		// gives a range of 160, so scrollX 80 gives 50. A range of 0 or less gives 0.
		horizontalBar.setPositionPercent(rangeX > 0 ? scrollX * 100 / rangeX : 0);
		int rangeY = target.bounds.height - contentWrapper.bounds.height;
		verticalBar.setPositionPercent(rangeY > 0 ? scrollY * 100 / rangeY : 0);
	}

	public final void setSize(int width, int height) {
		super.setSize(width, height);
		horizontalBar.setPosition(0, height - PercentBar.minExtent);
		verticalBar.setPosition(width - PercentBar.minExtent, 0);
		layoutBars(true);
		attachTarget(target);
	}

	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		horizontalBar.setVisible(visible);
		verticalBar.setVisible(visible);
	}

	// Scroll bar modes: 0 never shown, 2 always shown, otherwise shown when needed.
	void layoutBars(boolean relayout) {
		if (relayout) {
			horizontalBar.visible = horizontalMode != 0 &&
					(target.bounds.width > contentWrapper.bounds.width || horizontalMode == 2);
			verticalBar.visible = verticalMode != 0 &&
					(target.bounds.height > contentWrapper.bounds.height || verticalMode == 2);

			int availWidth = bounds.width - verticalBar.bounds.width;
			int availHeight = bounds.height - horizontalBar.bounds.height;

			// A visible bar takes space from the other direction, so a bar not needed at first is
			// rechecked against the reduced space.
			if (horizontalBar.visible || verticalBar.visible) {
				if (horizontalBar.visible && !verticalBar.visible) {
					verticalBar.visible = verticalMode != 0 &&
							target.bounds.height > availHeight;
				} else if (verticalBar.visible && !horizontalBar.visible) {
					horizontalBar.visible = horizontalMode != 0 &&
							target.bounds.width > availWidth;
				}
			}

			// When a bar shows, the viewport reaches one pixel into the space beside it.
			contentWrapper.setSize(
					verticalBar.visible ? availWidth + 1 : bounds.width,
					horizontalBar.visible ? availHeight + 1 : bounds.height);

			horizontalBar.setExtent(contentWrapper.bounds.width);
			verticalBar.setExtent(contentWrapper.bounds.height);

			if (target.bounds.width != 0) {
				// Fill is the visible share of the content: 240 of 400 gives 60.
				horizontalBar.setFillPercent(
						contentWrapper.bounds.width * 100 / target.bounds.width);
			}
			if (target.bounds.height != 0) {
				verticalBar.setFillPercent(
						contentWrapper.bounds.height * 100 / target.bounds.height);
			}
		}

		// Offsets run from 0 down to the negative overflow. With a 240 viewport and 400 of
		// content, minX is -160, and a bar at 50 percent places the content at -80.
		int minX = Math.min(0, contentWrapper.bounds.width - target.bounds.width);
		int minY = Math.min(0, contentWrapper.bounds.height - target.bounds.height);
		target.bounds.setPosition(
				minX * horizontalBar.positionPercent / 100,
				minY * verticalBar.positionPercent / 100);

		repaint();
	}

	public final int getType() {
		return 12;
	}
}
