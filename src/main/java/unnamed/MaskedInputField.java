/*
 * An image label whose text is drawn by BitmapFont.renderText, and which, on being entered, shows
 * a clear icon as its skin and installs a key listener for editing. The listener casts the entered
 * component to AmountField, so it works only when attached to one. onExit removes the skin but
 * leaves the listener in place.
 */
package unnamed;

public final class MaskedInputField extends ImageTextLabel {

    private ThemeSkin clearIcon;

    public String value = "";

    /**
     * Width comes from the currently rendered image, so it changes with each setText.
     */
    public int getWidth() {
        return image.getWidth();
    }
    
    /**
     * value keeps the plain text behind the rendered image.
     */
    public void setText(String text, int sheet) {
       setImage(BitmapFont.renderText(text, sheet));
       value = text; 
    }

    public MaskedInputField() {
        super("");
        clearIcon = new ThemeSkin(BitmapFont.getImage(BitmapFont.imageIndex156), 0, 0);
        this.screenListener = new ScreenListener() {
            public void onEnter(Displayable origin) {
                origin.skin = clearIcon;

                origin.keyListener = new KeyListener() {
                    public void onKey(Displayable origin, int keyCode) {

                        // keys only count while the pointer is inside the field
                        if((GameCanvas.instance.pointer.posX >= origin.getBounds().posX) &&
                        (GameCanvas.instance.pointer.posX <= (origin.getBounds().posX + origin.getBounds().width)) &&
                        (GameCanvas.instance.pointer.posY >= origin.getBounds().posY) &&
                        (GameCanvas.instance.pointer.posY <= (origin.getBounds().posY + origin.getBounds().height))) {
                            AmountField field = (AmountField)origin;

                            // Pointer bounds are inclusive on all edges. Digits append themselves,
                            // * appends *, and # appends a dash, each only while below maxLength.
                            // The clear key drops the last character unless the value is already
                            // empty.
                            if(keyCode >= '0' && keyCode <= '9' && field.value.length() < field.maxLength) {
                                field.setValue(field.value + (char)keyCode);
                            }
                            else if(keyCode == '*' && field.value.length() < field.maxLength) {
                                field.setValue(field.value + "*");
                            }
                            else if(keyCode == '#' && field.value.length() < field.maxLength) {
                                field.setValue(field.value + "-");
                            }
                            else if(keyCode == GameCanvas.clearKeyCode && field.value.length() > 0) {
                                field.setValue(field.value.substring(0, field.value.length() - 1));
                            }
                        }
                    }

                    public void onChar(Displayable origin, int keyCode, char keyChar) {
                    }
                };
            }

            public void onExit(Displayable origin) {
                origin.skin = null;
            }
        };
    }
}
