package unnamed;

import java.util.Vector;

public final class ButtonGroup {
	public ImageButton selected;
	private Vector buttons = new Vector();

	public void select(ImageButton button) {
		this.selected = button;
		for (int i = 0; i < buttons.size(); i++) {
			ImageButton currentBtn = (ImageButton)buttons.elementAt(i);
			if (currentBtn != button) {
				currentBtn.setSelected(false);
			}
		}
	}
}
