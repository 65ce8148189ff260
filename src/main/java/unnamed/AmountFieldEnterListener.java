/*
 * Turns an AmountField into an editable box when its screen is entered while the field has focus.
 * It swaps the skin to the field's input box and installs a key listener that edits value through
 * setValue. The keys 0–9 append a digit. For plain fields, * appends "*" and # appends "-". The
 * clear key drops the last character. Keys that would take value beyond maxLength are ignored.
 */
package unnamed;

public final class AmountFieldEnterListener implements ScreenListener {
    private final AmountField field;

    public AmountFieldEnterListener(final AmountField field) {
        this.field = field;
    }

    @Override
    public final void onEnter(final Displayable target) {
        // When the field lacks focus, nothing is changed.
        if (this.field.focused) {
            target.skin = this.field.inputBox;
            target.keyListener = new KeyListener() {
                @Override
                public final void onKey(final Displayable widget, final int key) {
                    // keys are only handled while the cursor lies inside the widget's bounds
                    if (GameCanvas.instance.pointer.posX >= widget.getBounds().posX
                            && GameCanvas.instance.pointer.posX <= widget.getBounds().width + widget.getBounds().posX
                            && GameCanvas.instance.pointer.posY >= widget.getBounds().posY
                            && GameCanvas.instance.pointer.posY <= widget.getBounds().height + widget.getBounds().posY) {
                        // The cast expects the widget to be an AmountField.
                        final AmountField amountField = (AmountField) widget;
                        // Key codes 48–57 are the characters '0'–'9', and the code is appended as
                        // that character.
                        if (key >= 48 && key <= 57 && amountField.value.length() < amountField.maxLength) {
                            amountField.setValue(amountField.value + (char) key);
                            return;
                        }
                        // '*' and '-' are refused for grouped and date fields, whose setValue
                        // parses the digits as a long.
                        if (key == 42 && !amountField.groupDigits && !amountField.formatDate && amountField.value.length() < amountField.maxLength) {
                            amountField.setValue(amountField.value + "*");
                            return;
                        }
                        if (key == 35 && !amountField.groupDigits && !amountField.formatDate && amountField.value.length() < amountField.maxLength) {
                            amountField.setValue(amountField.value + "-");
                            return;
                        }
                        // Clearing happens only when value is non-empty, so substring never gets a
                        // negative end.
                        if (key == GameCanvas.clearKeyCode && amountField.value.length() > 0) {
                            amountField.setValue(amountField.value.substring(0, amountField.value.length() - 1));
                        }
                    }
                }

                @Override
                public final void onChar(final Displayable widget, final int key, final char c) {
                }
            };
        }
    }

    @Override
    public final void onExit(final Displayable target) {
    }
}
