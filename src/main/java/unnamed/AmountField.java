package unnamed;

public final class AmountField extends ImageTextLabel {
    private ThemeSkin inputBox;
    public String value;
    public boolean masked;
    public int maxLength;
    public boolean bandVariz;
    private int alignment;
    public boolean formatDate;

    public final int getImageWidth() {
        if (this.image == null)
            return 0;
        return this.image.getWidth();
    }

    public final void setValue(String text) {
        if (text.equals("0")) {
            this.setImage(BitmapFont.renderTextC("0", this.alignment));
            this.value = text;
            return;
        }
        if (this.masked) {
            String text2 = "";
            for (int i = 0; i < text.length(); ++i) {
                text2 = new StringBuffer().append(text2).append("*").toString();
            }
            this.setImage(BitmapFont.renderTextC(text2, this.alignment));
        } else {
            String text3 = text;
            if (this.bandVariz) {
                String substring = "";
                if (text3.startsWith("-") || text3.startsWith("+")) {
                    substring = text.substring(0, 1);
                    text = text.substring(1);
                }
                String text4 = "";
                for (int j = 0; j < text.length(); ++j) {
                    if (!new StringBuffer().append(text.charAt(j)).append("").toString().equals(",")) {
                        text4 = new StringBuffer().append(text4).append(text.charAt(j)).toString();
                    }
                }
                if ((text = new StringBuffer().append("").append(Long.parseLong(new StringBuffer().append("0").append(text4).toString())).toString()).equals("0")) {
                    text = "";
                }
                String s = "";
                int depth2 = -1;
                // insert a comma after every third digit, counting from the right
                for (int k = text.length() - 1; k >= 0; --k) {
                    if (depth2 == 3) {
                        depth2 = 0;
                    }
                    s = new StringBuffer().append(text.charAt(k)).append(++depth2 == 3 ? "," : "").append(s).toString();
                }
                text3 = new StringBuffer().append(substring).append(s).toString();
            }
            if (this.formatDate) {
                String text6 = "";
                for (int l = 0; l < text.length(); ++l) {
                    if (!new StringBuffer().append(text.charAt(l)).append("").toString().equals("/")) {
                        text6 = new StringBuffer().append(text6).append(text.charAt(l)).toString();
                    }
                }
                if ((text = new StringBuffer().append("").append(Long.parseLong(new StringBuffer().append("0").append(text6).toString())).toString()).equals("0")) {
                    text = "";
                }
                text3 = "";
                int depth3 = -1;
                // insert a slash after every second digit, counting from the right
                for (int n2 = text.length() - 1; n2 >= 0; --n2) {
                    if (depth3 == 2) {
                        depth3 = 0;
                    }
                    text3 = new StringBuffer().append(text.charAt(n2)).append(++depth3 == 2 ? "/" : "").append(text3).toString();
                }
            }
            this.setImage(BitmapFont.renderTextC(text3, this.alignment));
        }
        this.value = text;
    }

    public AmountField(final int alignment) {
        super("");
        this.value = "";
        this.masked = false;
        this.maxLength = 25;
        this.bandVariz = false;
        this.alignment = 0;
        this.formatDate = false;
        this.alignment = alignment;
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

    public AmountField(final int n, final boolean masked, final int maxLength) {
        this(n);
        this.maxLength = maxLength;
        this.masked = masked;
    }

    public static ThemeSkin getInputBox(final AmountField amountField) {
        return amountField.inputBox;
    }
}
