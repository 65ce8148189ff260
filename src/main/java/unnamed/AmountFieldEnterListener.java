package unnamed;

public final class AmountFieldEnterListener implements ScreenListener {
    private final AmountField field;

    public AmountFieldEnterListener(final AmountField field) {
        this.field = field;
    }

    @Override
    public final void onEnter(final Widget target) {
        if (this.field.focused) {
            target.skin = AmountField.getInputBox(this.field);
            target.keyListener = new KeyListener() {
                @Override
                public final void keyPressed(final Widget widget, final int key) {
                    // keys are only handled while the cursor lies inside the widget's bounds
                    if (ScreenCanvas.instance.cursor.x >= widget.getBounds().x
                            && ScreenCanvas.instance.cursor.x <= widget.getBounds().width + widget.getBounds().x
                            && ScreenCanvas.instance.cursor.y >= widget.getBounds().y
                            && ScreenCanvas.instance.cursor.y <= widget.getBounds().height + widget.getBounds().y) {
                        final AmountField amountField = (AmountField) widget;
                        if (key >= 48 && key <= 57 && amountField.value.length() < amountField.maxLength) {
                            amountField.setValue(new StringBuffer().append(amountField.value).append("").append((char) key).toString());
                            return;
                        }
                        if (key == 42 && amountField.value.length() < amountField.maxLength) {
                            amountField.setValue(new StringBuffer().append(amountField.value).append("*").toString());
                            return;
                        }
                        if (key == 35 && amountField.value.length() < amountField.maxLength) {
                            amountField.setValue(new StringBuffer().append(amountField.value).append("-").toString());
                            return;
                        }
                        if (key == -8 && amountField.value.length() > 0) {
                            amountField.setValue(amountField.value.substring(0, amountField.value.length() - 1));
                        }
                    }
                }

                @Override
                public final void keyTyped(final Widget widget, final int key, final char c) {
                }
            };
        }
    }

    @Override
    public final void onExit(final Widget target) {
    }
}
