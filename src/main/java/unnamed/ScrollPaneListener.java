/*
 * Forwards scroll bar and content events to its ScrollPane: an action only repositions the
 * content, while completion also redoes the bar layout.
 */
package unnamed;

public final class ScrollPaneListener implements ActionListener {
	private ScrollPane owner;

	public ScrollPaneListener(ScrollPane owner) {
		this.owner = owner;
	}

	public final void actionPerformed(Object value) {
		owner.layoutBars(false);
	}

	public final void onCompleted() {
		owner.layoutBars(true);
	}
}
