package unnamed;

public final class ScrollPaneListener implements ActionListener {
	private ScrollPane owner;

	public ScrollPaneListener(ScrollPane owner) {
		this.owner = owner;
	}

	public final void actionPerformed(Object value) {
		ScrollPane.updateBars(owner, false);
	}

	public final void onCompleted() {
		ScrollPane.updateBars(owner, true);
	}
}
