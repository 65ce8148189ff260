/*
 * Shows a tooltip for the displayable under the pointer once a delay has passed, and hides it
 * again after a set time. configure must run first, because it builds the tooltip and reads the
 * delay, duration and enable flag from the theme. setTarget then picks the node, and update,
 * called with the elapsed milliseconds, advances the count and toggles the tooltip. update also
 * places the tooltip beside the pointer at the moment it appears.
 */
package unnamed;

public final class AutoScroller {

	public static final AutoScroller INSTANCE = new AutoScroller();

	public static int startDelay;
	public static int windowLength;

	public SmallTextItem tooltip;

	private Displayable target;
	private int elapsed;
	private boolean enabled;

	private AutoScroller() {
	}

	public final void configure(int maxWidth) {
		tooltip = new SmallTextItem(maxWidth);
		startDelay = Displayable.theme.lookupInt(18, 21);
		windowLength = Displayable.theme.lookupInt(18, 20);
		enabled = Displayable.theme.lookupBool(18, 22);
	}

	public final void setTarget(Displayable newTarget, boolean reset) {
		if (!enabled || newTarget == null || newTarget.text == null) {
			target = null;
		} else if (newTarget != target) {
			tooltip.setText(newTarget.text);
			target = newTarget;
			elapsed = 0;
		} else if (reset) {
			// For the same target with reset, a count still before the delay restarts from zero. A
			// count already past the delay jumps to 60000, so the tooltip stays away whenever
			// start delay plus window length is below that.
			elapsed = (elapsed < startDelay) ? 0 : 60000;
		}
	}

	public final void update(int delta, int viewWidth, int viewHeight) {
		if (enabled && target != null && GameCanvas.instance.pointerActive) {
			elapsed += delta;
			// With startDelay 500 and windowLength 3000, the tooltip shows while elapsed runs from
			// 501 to 3499.
			boolean inWindow = elapsed > startDelay && elapsed < windowLength + startDelay;
			if (!tooltip.visible && inWindow) {
				placeTooltip(viewWidth, viewHeight);
			}
			if (tooltip.visible != inWindow) {
				tooltip.setVisible(inWindow);
			}
		} else {
			// With no pointer, no target or the feature off, the count is pushed past any window,
			// so the tooltip stays hidden.
			elapsed = Integer.MAX_VALUE;
			if (tooltip.visible) {
				tooltip.setVisible(false);
			}
		}
	}

	private void placeTooltip(int viewWidth, int viewHeight) {
		ThemeSkin skin = target.skin != null ? target.skin : ThemeSkin.defaultSkin;
		tooltip.refresh();
		tooltip.setPosition(
				GameCanvas.instance.pointer.posX,
				GameCanvas.instance.pointer.posY - skin.layout.posY + skin.image.getHeight());

		// A tooltip past the right edge is shifted left: posX 200 with width 80 in a 240 view
		// moves to 160. One past the bottom is flipped above the pointer and clamped at 0.
		int right = tooltip.bounds.posX + tooltip.bounds.width;
		int bottom = tooltip.bounds.posY + tooltip.bounds.height;
		if (right > viewWidth) {
			tooltip.bounds.posX -= right - viewWidth;
		}
		if (bottom > viewHeight) {
			tooltip.bounds.posY = Math.max(0, GameCanvas.instance.pointer.posY - skin.layout.posY - tooltip.bounds.height);
		}
		tooltip.clipRect.setBounds(tooltip.bounds);
	}
}
