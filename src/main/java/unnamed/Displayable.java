package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every widget: bounds in the parent, absolute position and clip,
 * focus state, listeners and the hooks the toolkit calls.
 */
public class Displayable {

    public static Skin theme = new Skin();

    public Panel parent;
    public Rectangle bounds = new Rectangle();
    public Point position = new Point();
    public Rectangle clipRect = new Rectangle(32767, 32767, -32767, -32767);
    public boolean visible = true;
    public boolean focusable = true;
    public boolean focused;
    public int state;
    public int fontId;
    public int colorId;
    public Object tag;
    public TextFont font;
    public String text;
    public ThemeSkin skin;
    public ActionListener actionListener;
    public KeyListener keyListener;
    public ScreenListener screenListener;
    public FocusCallback callback;
    public Object attachedObject;

    public Displayable() {
        updateMetrics();
    }

    public void setBounds(int x, int y, int width, int height) {
        bounds.setPosition(x, y);
        setSize(width, height);
    }

    public void setSize(int width, int height) {
        bounds.setSize(width, height);
        refresh();
    }

    public void setPosition(int x, int y) {
        bounds.setPosition(x, y);
        refresh();
    }

    public int getWidth() {
        return bounds.width;
    }

    public int getHeight() {
        return bounds.height;
    }

    public Rectangle getBounds() {
        return new Rectangle(position.posX, position.posY, bounds.width, bounds.height);
    }

    public boolean containsPoint(int x, int y) {
        return getBounds().contains(x, y);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        refresh();
    }

    public void setEnabledState(boolean enabled) {
        focusable = enabled;
        if (!enabled && focused) {
            FocusManager.instance.setFocus(null);
        }
        repaint();
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isFocused() {
        return focused;
    }

    public void requestFocus() {
        FocusManager.instance.setFocus(this);
    }

    public void setFocusState(int event) {
        if (event == 7) {
            focused = true;
            state = 1;
            if (callback != null) {
                callback.focusGained();
            }
        } else if (event == 8) {
            focused = false;
            state = 0;
            if (callback != null) {
                callback.focusLost();
            }
        }
        repaint();
    }

    public void setState(int state) {
        this.state = state;
        repaint();
    }

    public void handleKey(int type, int keyCode, int gameAction, char ch) {
        if (keyListener != null) {
            if (type == 9) {
                keyListener.onKey(this, keyCode);
            } else if (type == 11 && ch != 0) {
                keyListener.onChar(this, keyCode, ch);
            }
        }
    }

    public void handleKey(int type, int x, int y) {
        if (screenListener != null) {
            if (type == 14) {
                screenListener.onEnter(this);
            } else if (type == 13) {
                screenListener.onExit(this);
            }
        }
    }

    public void notifyAction(Object ignored) {
        if (actionListener != null) {
            actionListener.actionPerformed(this);
        }
    }

    public void paint(Graphics g) {
    }

    public void repaint() {
        ClipManager.instance.clipNode(this);
    }

    public void refresh() {
        ClipManager.instance.clipNodeWithMode(this, 1);
    }

    public void updateMetrics() {
    }

    public int getType() {
        return 0;
    }

    public BasePanel getScreen() {
        return parent != null ? parent.getScreen() : null;
    }

    public ScrollPane getScrollPane() {
        if (parent != null && parent.parent instanceof ScrollPane) {
            return (ScrollPane) parent.parent;
        }
        return null;
    }

    public void setAttachedObject(Object object) {
        attachedObject = object;
    }
}
