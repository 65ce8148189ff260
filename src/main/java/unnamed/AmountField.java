/*
 * Holds a digit string in value and shows it as a rendered text image, and setValue is the single
 * place that updates both. The display can be masked with stars, grouped with commas or split with
 * slashes. When grouping or slashes are on, value keeps just the digits, without separators.
 * AmountFieldEnterListener appends keys to value and calls setValue, so maxLength counts those
 * stored characters.
 */
package unnamed;

public final class AmountField extends ImageTextLabel {
    ThemeSkin inputBox;
    public String value;
    public boolean masked;
    public int maxLength;
    public boolean groupDigits;
    /**
     * Font sheet index passed to BitmapFont.renderTextC.
     */
    private int sheet;
    public boolean formatDate;

    public final int getImageWidth() {
        if (this.image == null)
            return 0;
        return this.image.getWidth();
    }

    public final void setValue(String text) {
        // "0" takes a short path: it is drawn and stored as is, skipping masking and formatting.
        if (text.equals("0")) {
            this.setImage(BitmapFont.renderTextC("0", this.sheet));
            this.value = text;
            return;
        }
        if (this.masked) {
            String stars = "";
            // Masked fields show one star per character while storing the real text.
            for (int i = 0; i < text.length(); ++i) {
                stars += "*";
            }
            this.setImage(BitmapFont.renderTextC(stars, this.sheet));
        } else {
            String shown = text;
            if (this.groupDigits) {
                String sign = "";
                // The sign is taken off before grouping and is shown again, but text no longer
                // holds it, so value loses the sign.
                if (shown.startsWith("-") || shown.startsWith("+")) {
                    sign = text.substring(0, 1);
                    text = text.substring(1);
                }
                String digits = "";
                for (int j = 0; j < text.length(); ++j) {
                    if (text.charAt(j) != ',') {
                        digits += text.charAt(j);
                    }
                }
                // The leading "0" lets an empty digit string parse as 0. Parsing also drops
                // leading zeros, and a zero result becomes empty. For example, "001,234" becomes
                // "1234".
                if ((text = String.valueOf(Long.parseLong("0" + digits))).equals("0")) {
                    text = "";
                }
                String grouped = "";
                int count = -1;
                // insert a comma after every third digit, counting from the right
                for (int k = text.length() - 1; k >= 0; --k) {
                    if (count == 3) {
                        count = 0;
                    }
                    // Worked example: "1234567" builds "567", then "4,567", then "1,234,567".
                    // count resets to 0 when it reaches 3, so a comma follows every third digit
                    // from the right.
                    grouped = text.charAt(k) + (++count == 3 ? "," : "") + grouped;
                }
                shown = sign + grouped;
            }
            if (this.formatDate) {
                String digits = "";
                for (int l = 0; l < text.length(); ++l) {
                    if (text.charAt(l) != '/') {
                        digits += text.charAt(l);
                    }
                }
                // Works on text, which after grouping holds plain digits. The separators are
                // dropped and leading zeros removed the same way.
                if ((text = String.valueOf(Long.parseLong("0" + digits))).equals("0")) {
                    text = "";
                }
                shown = "";
                int count = -1;
                // insert a slash after every second digit, counting from the right
                for (int k = text.length() - 1; k >= 0; --k) {
                    if (count == 2) {
                        count = 0;
                    }
                    // Worked example: "123456" builds "56", then "4/56", then "34/56", then
                    // "12/34/56".
                    shown = text.charAt(k) + (++count == 2 ? "/" : "") + shown;
                }
            }
            this.setImage(BitmapFont.renderTextC(shown, this.sheet));
        }
        // The stored value is the stripped text, so a field showing "1,234" holds "1234".
        this.value = text;
    }

    /**
     * Gives the field its input-box skin, a screen listener that enables key entry, and a focus
     * callback.
     */
    public AmountField(final int sheet) {
        super("");
        this.value = "";
        this.maxLength = 25;
        this.sheet = sheet;
        this.inputBox = new ThemeSkin(BitmapFont.getImage(BitmapFont.imageIndex156), 0, 0);
        this.screenListener = new AmountFieldEnterListener(this);
        // Gaining focus redraws the field itself, while losing focus redraws the parent.
        this.callback = new FocusCallback() {
            @Override
            public final void focusGained() {
                refresh();
            }

            @Override
            public final void focusLost() {
                parent.refresh();
            }
        };
    }

    public AmountField(final int sheet, final boolean masked, final int maxLength) {
        this(sheet);
        this.maxLength = maxLength;
        this.masked = masked;
    }
}
