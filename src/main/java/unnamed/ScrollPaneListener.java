package unnamed;

public final class ScrollPaneListener implements ActionListener {
	private ScrollPane owner;

	public final void onChanged(Object value) {
		ScrollPane.updateBars(owner, false);
	}

	public final void onCompleted() {
		ScrollPane.updateBars(owner, true);
	}
}
