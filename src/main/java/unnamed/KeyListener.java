/*
 * Callback contract for key presses and typed characters, each delivered with a Displayable and
 * key code.
 */
package unnamed;

public interface KeyListener {

    void onKey(Displayable origin, int keyCode);

    void onChar(Displayable origin, int keyCode, char keyChar);
}
