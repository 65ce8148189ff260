/*
 * Label that shows value, upper-cased and rendered through BitmapFont.renderTextA, and accepts
 * digits while focused. On enter it installs the keypad skin and a key listener; on exit it
 * removes only the skin.
 */
package unnamed;

public final class DigitField extends ImageTextLabel {
	private ThemeSkin keypad;
	public String value;
	public int maxLength;

	public final void setValue(String value) {
		setImage(BitmapFont.renderTextA(value.toUpperCase()));
		this.value = value;
	}

	public DigitField(int maxLength) {
		super("");
		this.value = "";
		this.maxLength = maxLength;
		this.keypad = new ThemeSkin(BitmapFont.getImage(BitmapFont.imageIndex156), 0, 0);
		this.screenListener = new ScreenListener() {
			public final void onEnter(Displayable component) {
				component.skin = keypad;
				component.keyListener = new KeyListener() {
					public final void onKey(Displayable component, int keyCode) {
						// Keys count only while the pointer lies inside the component's bounds,
						// edges included; in that case the clear key drops the last character of a
						// non-empty value.
						if (GameCanvas.instance.pointer.posX >= component.getBounds().posX && GameCanvas.instance.pointer.posX <= component.getBounds().width + component.getBounds().posX) {
							if (GameCanvas.instance.pointer.posY >= component.getBounds().posY && GameCanvas.instance.pointer.posY <= component.getBounds().height + component.getBounds().posY) {
								DigitField field = (DigitField) component;
								if ((keyCode == GameCanvas.clearKeyCode) && (field.value.length() > 0)) {
									field.setValue(field.value.substring(0, field.value.length() - 1));
								}
							}
						}
					}

					public final void onChar(Displayable component, int keyCode, char inputChar) {
						if (GameCanvas.instance.pointer.posX >= component.getBounds().posX && GameCanvas.instance.pointer.posX <= component.getBounds().width + component.getBounds().posX) {
							if (GameCanvas.instance.pointer.posY >= component.getBounds().posY && GameCanvas.instance.pointer.posY <= component.getBounds().height + component.getBounds().posY) {
								DigitField field = (DigitField) component;
								if (keyCode > 0) {
									if (field.value.length() < field.maxLength) {
										// Codes 48 to 57 are the ASCII digits; input stops at
										// maxLength, and a space character is stored as '0'.
										if ((keyCode > 47) && (keyCode < 58)) {
											if (inputChar == ' ') {
												inputChar = '0';
											}
											field.setValue(field.value + inputChar);
										}
									}
								}
							}
						}
					}
				};
			}

			public final void onExit(Displayable component) {
				component.skin = null;
			}
		};
		// Gaining focus refreshes this field; losing it refreshes the parent.
		this.callback = new FocusCallback() {
			public final void focusGained() {
				refresh();
			}

			public final void focusLost() {
				parent.refresh();
			}
		};
	}
}
