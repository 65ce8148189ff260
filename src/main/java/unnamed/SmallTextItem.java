/*
 * Builds a scrollable text box that starts empty, is one row high at the given width, and uses the
 * small font.
 */
package unnamed;

public final class SmallTextItem extends ScrollableTextBox {
    public SmallTextItem(int width) {
        super("");
        this.setSize(width, 1);
        this.font = TextFont.get("small");
    }

    public final int getType() {
        // Every instance reports the same fixed type code.
        return 17;
    }
}
