package unnamed;

public final class WrappedTextItem extends ImageButton {

	public String plainText;
	
	public long cardNumber;
	
	/**
	 * Pads the text with ';' on both sides up to the given width and renders it.
	 * 
	 * @param newText the text to show
	 * @param width the width to pad to
	 */
	public final void setWrappedText(String newText, final int width) {
		// Width includes the '/' and '<' added below, so the padding accounts for them.
		int textWidth = BitmapFont.measureTextD("/" + newText + "<");
		int height = BitmapFont.getSheetHeightD();
		
		plainText = newText;
		
		// Pads alternately left then right, counting each ';' as one unit. For example, width 3
		// over text width 0 yields ";;;" split two left, one right.
		while (width > textWidth) {
			newText = ";" + newText;
			
			if (width > ++textWidth) {
				newText = newText + ";";
				textWidth++;
			}
		}
		
		newText = "/" + newText + "<";
		
		setImage(0, BitmapFont.renderTextD(newText, 0));
		setImage(2, BitmapFont.renderTextD(newText, 1));
		setImage(3, BitmapFont.renderTextD(newText, 2));
		
		// Uses the counted width rather than measuring the padded text again.
		setSize(textWidth, height);
	}
	
	public WrappedTextItem() {
		super("");
		
		plainText = "";
		cardNumber = 0L;
		setState(0);
	}
}
