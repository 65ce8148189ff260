package unnamed;

/**
 * Notified when a screen is entered or left.
 */
public interface ScreenListener {
	
	void onEnter(Displayable screen);

	void onExit(Displayable screen);
}
