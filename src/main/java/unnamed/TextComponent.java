package unnamed;

public abstract class TextComponent extends Displayable {
	public String text;
	public int paddingX;
	public int paddingY;

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	public int getType() {
		return 15;
	}

	public TextComponent(String text) {
		this.text = text;
		this.paddingX = 4;
		this.paddingY = 2;
	}
}
