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
		startDelay = Displayable.theme.lookupInt(18, 21);
		windowLength = Displayable.theme.lookupInt(18, 20);
		enabled = Displayable.theme.lookupBool(18, 22);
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
		if (enabled && target != null && GameCanvas.instance.enabled) {
			elapsed += delta;
			boolean inWindow = elapsed > startDelay && elapsed < windowLength + startDelay;
			if (!panel.visible && inWindow) {
				scrollToTarget(viewWidth, viewHeight);
			}
			if (panel.visible != inWindow) {
				panel.setVisible(inWindow);
			}
		} else {
			elapsed = Integer.MAX_VALUE;
			if (panel.visible) {
				panel.setVisible(false);
			}
		}
	}

	private void scrollToTarget(int viewWidth, int viewHeight) {
		ThemeSkin skin = target.skin != null ? target.skin : ThemeSkin.defaultSkin;
		panel.refresh();
		panel.setPosition(
				GameCanvas.instance.pointer.posX,
				GameCanvas.instance.pointer.posY - skin.layout.posY + skin.image.getHeight());

		int right = panel.bounds.posX + panel.bounds.width;
		int bottom = panel.bounds.posY + panel.bounds.height;
		if (right > viewWidth) {
			panel.bounds.posX -= right - viewWidth;
		}
		if (bottom > viewHeight) {
			panel.bounds.posY = Math.max(0, GameCanvas.instance.pointer.posY - skin.layout.posY - panel.bounds.height);
		}
		panel.clipRect.setBounds(panel.bounds);
	}
}
