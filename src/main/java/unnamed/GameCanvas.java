package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The full-screen canvas: holds the root screen, sends keys to the focused
 * widget and pointer events to the widget under the pointer, and paints the
 * dirty region that ClipManager collects.
 */
public class GameCanvas extends Canvas {

    public static GameCanvas instance;

    public static int clearKeyCode = -8;

    /** Opens the help of the shown screen; no screen uses this key. */
    private static final int HELP_KEY = KEY_POUND;

    public BasePanel root;
    public Skin skin;
    public Image animationImage;
    public Point pointer = new Point();
    public boolean pointerActive;

    private final Object lock = new Object();
    private Image splash;
    private Displayable hovered;
    private Displayable shownScreen;

    public GameCanvas() {
        setFullScreenMode(true);
        instance = this;
        root = new DefaultScreen(getWidth(), getHeight());
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        Displayable.theme = skin;
        updateMetrics(root);
        root.refresh();
    }

    private void updateMetrics(Displayable node) {
        node.updateMetrics();
        if (node instanceof Panel) {
            Panel panel = (Panel) node;
            for (int i = 0; i < panel.children.size(); i++) {
                updateMetrics(panel.getChildAt(i));
            }
        }
    }

    public void check(boolean condition) {
        if (!condition) {
            System.err.println("GameCanvas.check failed");
        }
    }

    public void showSplash(MIDlet app, Image splash) {
        this.splash = splash;
        if (root.getWidth() != getWidth() || root.getHeight() != getHeight()) {
            root.clipRect.setBounds(0, 0, getWidth(), getHeight());
            root.setSize(getWidth(), getHeight());
        }
        repaint();
        serviceRepaints();
    }

    public void startGame() {
        splash = null;
        AutoScroller.INSTANCE.configure(getWidth());
        root.refresh();
    }

    public void update(int deltaMs) {
        synchronized (lock) {
            checkScreen();
            AutoScroller.INSTANCE.update(deltaMs, getWidth(), getHeight());
        }
        if (ClipManager.instance.hasClip()) {
            repaint();
            serviceRepaints();
        }
    }

    protected void paint(Graphics g) {
        if (splash != null) {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(splash, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
            return;
        }
        // events wait while a frame is painted, so no dirty area is lost when the clip is reset
        synchronized (lock) {
            ClipManager.instance.applyClip(g, false);
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
            root.paint(g);
            SmallTextItem tooltip = AutoScroller.INSTANCE.tooltip;
            if (tooltip != null && tooltip.visible) {
                g.translate(tooltip.bounds.posX, tooltip.bounds.posY);
                tooltip.paint(g);
                g.translate(-tooltip.bounds.posX, -tooltip.bounds.posY);
            }
            if (animationImage != null) {
                g.drawImage(animationImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            ClipManager.instance.applyClip(g, true);
        }
    }

    protected void keyPressed(int keyCode) {
        synchronized (lock) {
            if (keyCode == HELP_KEY) {
                Displayable screen = root.getChildAt(0);
                if (screen instanceof BasePanel) {
                    ((BasePanel) screen).showHelp();
                }
            } else {
                Displayable target = FocusManager.instance.focused;
                if (target != null) {
                    // digit keys commit their character at once (no multi-tap)
                    char ch = keyCode >= '0' && keyCode <= '9' ? (char) keyCode : 0;
                    int gameAction = getGameAction(keyCode);
                    target.handleKey(9, keyCode, gameAction, ch);
                    if (ch != 0) {
                        target.handleKey(11, keyCode, gameAction, ch);
                    }
                }
            }
            checkScreen();
        }
    }

    protected void pointerPressed(int x, int y) {
        pointerEvent(12, x, y);
    }

    protected void pointerDragged(int x, int y) {
        pointerEvent(18, x, y);
    }

    protected void pointerReleased(int x, int y) {
        pointerEvent(15, x, y);
    }

    private void pointerEvent(int type, int x, int y) {
        synchronized (lock) {
            pointerActive = true;
            pointer.setPosition(x, y);
            Displayable target = widgetAt(root, x, y);
            if (target != hovered) {
                if (hovered != null) {
                    hovered.handleKey(13, x, y);
                }
                hovered = target;
                if (target != null) {
                    if (target.focusable) {
                        FocusManager.instance.setFocus(target);
                    }
                    target.handleKey(14, x, y);
                }
                if (type == 18) {
                    type = 17; // dragged onto another widget: it is entered, not pressed
                }
            }
            if (target != null) {
                target.handleKey(type, x, y);
            }
            checkScreen();
        }
    }

    /** The topmost visible widget under (x,y); children at lower indexes are painted on top. */
    private Displayable widgetAt(Panel panel, int x, int y) {
        for (int i = 0; i < panel.children.size(); i++) {
            Displayable child = panel.getChildAt(i);
            if (child.visible && child.clipRect.contains(x, y)) {
                if (child instanceof Panel) {
                    Displayable inner = widgetAt((Panel) child, x, y);
                    return inner != null ? inner : child;
                }
                return child;
            }
        }
        return null;
    }

    /**
     * When another screen has been shown, the pointer leaves the old widget
     * and enters the new screen, whose onEnter focuses its header label.
     */
    private void checkScreen() {
        Displayable screen = root.getChildAt(0);
        if (screen != shownScreen) {
            shownScreen = screen;
            if (hovered != null) {
                hovered.handleKey(13, pointer.posX, pointer.posY);
            }
            hovered = screen;
            if (screen != null) {
                screen.handleKey(14, pointer.posX, pointer.posY);
            }
        }
    }
}
