package unnamed;

import javax.microedition.lcdui.Graphics;

import com.aldaria.j2me.client.MobileBanking;

/**
 * A screen: its size, its help text and the new-message indicator.
 */
public class BasePanel extends Panel {

    public int height;
    public int width;
    public String title;
    public Displayable statusBar;

    public BasePanel() {
        // a screen holds focusable widgets but never takes the focus itself
        focusable = false;
    }

    public BasePanel(int height, int width, String title) {
        this();
        this.height = height;
        this.width = width;
        this.title = title;
        statusBar = new Displayable() {
            public void paint(Graphics g) {
                g.setColor(0xCC0000);
                g.fillRect(0, 0, bounds.width, bounds.height);
            }
        };
        statusBar.focusable = false;
        statusBar.visible = false;
        addWithBounds(statusBar, 2, 2, 10, 10);
    }

    /**
     * Opens the help viewer on this screen's title text.
     */
    public void showHelp() {
        if (title != null && !(this instanceof MessageListPanel)) {
            MobileBanking.getInstance().showPanel(new MessageListPanel(height, width, this));
        }
    }
}
