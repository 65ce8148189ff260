package unnamed;

/**
 * Handles focus between displayable widgets.
 * @see Displayable
 */
public final class FocusManager {

	/**
	 * Singleton instance of focus manager
	 */
	public static final FocusManager instance = new FocusManager();

	/**
	 * Focused screen object
	 */
	public Displayable focused;

	/**
	 * Ensure singleton pattern by private construct
	 */
	private FocusManager() {
	}

	/**
	 * Moves the focus to the given widget, or clears it when null.
	 *
	 * @param displayable widget to focus
	 * @return false when a non-focusable widget that is not already focused is given
	 */
	public final boolean setFocus(Displayable displayable) {
		if (displayable != null && !displayable.focusable) {
			return displayable == this.focused;
		}
		if (displayable != this.focused) {
			if (this.focused != null)
				this.focused.setFocusState(8);
			this.focused = displayable;
			if (this.focused != null)
				this.focused.setFocusState(7);
		}
		GameCanvas.instance
				.check(this.focused == null || this.focused.state == 1);

		return true;
	}

}
