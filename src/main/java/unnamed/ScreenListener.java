package unnamed;

/**
 * Notified when a screen is entered or left.
 */
public interface ScreenListener {
	
	void onEnter(de screen);

	void onExit(de screen);
}
