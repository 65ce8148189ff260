package unnamed;

public final class MaskedInputField extends ImageTextLabel {

    private ThemeSkin clearIcon;

    public String text6 = "";

    public int getWidth() {
        return image.getWidth();
    }
    
    public void setText(String text, int mask) {
       setImage(BitmapFont.renderText(text, mask));
       text6 = text; 
    }

    public MaskedInputField() {
        super("");
        clearIcon = new ThemeSkin(BitmapFont.getImage(BitmapFont.imageIndex156), 0, 0);
        this.screenListener = new ScreenListener() {
            public void onEnter(Displayable origin) {
                origin.overlay = clearIcon;

                origin.keyListener = new KeyListener() {
                    public void onKey(Displayable origin, int keyCode) {

                        // keys only count while the pointer is inside the field
                        if((Mouse.instance.position.x >= origin.getBounds().x) &&
                        (Mouse.instance.position.x <= (origin.getBounds().x + origin.getBounds().width)) &&
                        (Mouse.instance.position.y >= origin.getBounds().y) &&
                        (Mouse.instance.position.y <= (origin.getBounds().y + origin.getBounds().height))) {
                            AmountField field = (AmountField)origin;

                            if(keyCode >= '0' && keyCode <= '9' && field.text7.length() < field.maxLength) {
                                field.setText2(field.text7 + "" + (char)keyCode);
                            }
                            else if(keyCode == '*' && field.text7.length() < field.maxLength) {
                                field.setText2(field.text7 + "*");
                            }
                            else if(keyCode == '#' && field.text7.length() < field.maxLength) {
                                field.setText2(field.text7 + "-");
                            }
                            else if(keyCode == -8 && field.text7.length() > 0) {
                                field.setText2(field.text7.substring(0, field.text7.length() - 1));
                            }
                        }
                    }

                    public void onChar(Displayable origin, int length, char keyChar) {
                    }
                };
            }

            public void onExit(Displayable origin) {
                origin.overlay = null;
            }
        };
    }
}
