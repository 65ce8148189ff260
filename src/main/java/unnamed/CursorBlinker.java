/*
 * Thread that flips a password field's cursorOn flag once per blinkInterval milliseconds and
 * repaints the field, for as long as the field stays focused and the interval is positive;
 * stopBlink wakes the wait early.
 */
package unnamed;

public final class CursorBlinker extends Thread {
    private final PasswordField owner;
    public boolean cursorOn;

    private CursorBlinker(PasswordField owner) {
        this.owner = owner;
    }

    /**
     * The tag argument is ignored; construction goes through the private constructor.
     */
    public CursorBlinker(PasswordField owner, PasswordFieldAccessTag tag) {
        this(owner);
    }

    public final synchronized void stopBlink() {
        this.cursorOn = false;
        // Waking run clears the flag, but run then flips it, so the cursor shows at once and a
        // fresh full interval starts.
        this.notify();
    }

    public final synchronized void run() {
        this.cursorOn = true;

        while (this.owner.isFocused() && this.owner.blinkInterval > 0) {
            try {
                this.owner.repaint();
                this.wait(this.owner.blinkInterval);
                this.cursorOn = !this.cursorOn;
            } catch (Exception e) {
            }
        }

    }
}
