package unnamed;

public final class AmountField extends ImageTextLabel {
    private ThemeSkin inputBox;
    public String value;
    public boolean masked;
    public int maxLength;
    public boolean groupDigits;
    private int sheet;
    public boolean formatDate;

    public final int getImageWidth() {
        if (this.image == null)
            return 0;
        return this.image.getWidth();
    }

    public final void setValue(String text) {
        if (text.equals("0")) {
            this.setImage(BitmapFont.renderTextC("0", this.sheet));
            this.value = text;
            return;
        }
        if (this.masked) {
            String stars = "";
            for (int i = 0; i < text.length(); ++i) {
                stars = new StringBuffer().append(stars).append("*").toString();
            }
            this.setImage(BitmapFont.renderTextC(stars, this.sheet));
        } else {
            String shown = text;
            if (this.groupDigits) {
                String sign = "";
                if (shown.startsWith("-") || shown.startsWith("+")) {
                    sign = text.substring(0, 1);
                    text = text.substring(1);
                }
                String digits = "";
                for (int j = 0; j < text.length(); ++j) {
                    if (!new StringBuffer().append(text.charAt(j)).append("").toString().equals(",")) {
                        digits = new StringBuffer().append(digits).append(text.charAt(j)).toString();
                    }
                }
                if ((text = new StringBuffer().append("").append(Long.parseLong(new StringBuffer().append("0").append(digits).toString())).toString()).equals("0")) {
                    text = "";
                }
                String grouped = "";
                int count = -1;
                // insert a comma after every third digit, counting from the right
                for (int k = text.length() - 1; k >= 0; --k) {
                    if (count == 3) {
                        count = 0;
                    }
                    grouped = new StringBuffer().append(text.charAt(k)).append(++count == 3 ? "," : "").append(grouped).toString();
                }
                shown = new StringBuffer().append(sign).append(grouped).toString();
            }
            if (this.formatDate) {
                String digits = "";
                for (int l = 0; l < text.length(); ++l) {
                    if (!new StringBuffer().append(text.charAt(l)).append("").toString().equals("/")) {
                        digits = new StringBuffer().append(digits).append(text.charAt(l)).toString();
                    }
                }
                if ((text = new StringBuffer().append("").append(Long.parseLong(new StringBuffer().append("0").append(digits).toString())).toString()).equals("0")) {
                    text = "";
                }
                shown = "";
                int count = -1;
                // insert a slash after every second digit, counting from the right
                for (int k = text.length() - 1; k >= 0; --k) {
                    if (count == 2) {
                        count = 0;
                    }
                    shown = new StringBuffer().append(text.charAt(k)).append(++count == 2 ? "/" : "").append(shown).toString();
                }
            }
            this.setImage(BitmapFont.renderTextC(shown, this.sheet));
        }
        this.value = text;
    }

    public AmountField(final int sheet) {
        super("");
        this.value = "";
        this.masked = false;
        this.maxLength = 25;
        this.groupDigits = false;
        this.sheet = 0;
        this.formatDate = false;
        this.sheet = sheet;
        this.inputBox = new ThemeSkin(BitmapFont.getImage(BitmapFont.imageIndex156), 0, 0);
        this.screenListener = new AmountFieldEnterListener(this);
        this.callback = new FocusCallback() {
            private final AmountField owner;

            {
                this.owner = AmountField.this;
            }

            @Override
            public final void focusGained() {
                this.owner.refresh();
            }

            @Override
            public final void focusLost() {
                this.owner.parent.refresh();
            }
        };
    }

    public AmountField(final int sheet, final boolean masked, final int maxLength) {
        this(sheet);
        this.maxLength = maxLength;
        this.masked = masked;
    }

    public static ThemeSkin getInputBox(final AmountField amountField) {
        return amountField.inputBox;
    }
}
