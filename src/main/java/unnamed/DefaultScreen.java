/*
 * Sizes a panel to the given width and height, clips it to those bounds, uses the default font,
 * and returns itself as its screen.
 */
package unnamed;

public final class DefaultScreen extends BasePanel {

    public DefaultScreen(int width, int height)
    {
        clipRect.setBounds(0, 0, width, height);
        this.font = TextFont.get("default");
        setSize(width, height);
        refresh();
    }

    public BasePanel getScreen()
    {
        return this;
    }

    public int getType()
    {
        return 9;
    }
}
