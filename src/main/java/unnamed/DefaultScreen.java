package unnamed;

public final class DefaultScreen extends BaseScreen {

    public DefaultScreen(int width, int height)
    {
        bounds.set(0, 0, width, height);
        this.textFont = Fonts.get("default");
        setSize(width, height);
        refresh();
    }

    public BaseScreen getScreen()
    {
        return this;
    }

    public int getScreenId()
    {
        return 9;
    }
}
