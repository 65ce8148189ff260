package unnamed;

public final class AutoScroller {

	public static final AutoScroller INSTANCE = new AutoScroller();

	public static int startDelay;
	public static int windowLength;

	public SmallTextItem panel;

	private Displayable target;
	private int elapsed;
	private boolean enabled;

	private AutoScroller() {
	}

	public final void configure(int maxWidth) {
		panel = new SmallTextItem(maxWidth);
		startDelay = Displayable.defaults.getInt(18, 21);
		windowLength = Displayable.defaults.getInt(18, 20);
		enabled = Displayable.defaults.getBool(18, 22);
	}

	public final void setTarget(Displayable newTarget, boolean reset) {
		if (!enabled || newTarget == null || newTarget.text == null) {
			target = null;
		} else if (newTarget != target) {
			panel.setText(newTarget.text);
			target = newTarget;
			elapsed = 0;
		} else if (reset) {
			elapsed = (elapsed < startDelay) ? 0 : 60000;
		}
	}

	public final void update(int delta, int viewWidth, int viewHeight) {
		if (enabled && target != null && Debug.instance.enabled) {
			elapsed += delta;
			boolean inWindow = elapsed > startDelay && elapsed < windowLength + startDelay;
			if (!panel.visible && inWindow) {
				scrollToTarget(viewWidth, viewHeight);
			}
			if (panel.visible != inWindow) {
				panel.setShown(inWindow);
			}
		} else {
			elapsed = Integer.MAX_VALUE;
			if (panel.visible) {
				panel.setShown(false);
			}
		}
	}

	private void scrollToTarget(int viewWidth, int viewHeight) {
		ThemeSkin skin = target.skin;
		panel.refresh();
		panel.setPosition(
				Debug.instance.viewport.x,
				Debug.instance.viewport.y - skin.layout.y + skin.image.getHeight());

		int right = panel.bounds.x + panel.bounds.width;
		int bottom = panel.bounds.y + panel.bounds.height;
		if (right > viewWidth) {
			panel.bounds.x -= right - viewWidth;
		}
		if (bottom > viewHeight) {
			panel.bounds.y = Math.max(0, Debug.instance.viewport.y - skin.layout.y - panel.bounds.height);
		}
		panel.clipRect.setBounds(panel.bounds);
	}
}
