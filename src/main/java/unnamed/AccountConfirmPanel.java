package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountConfirmPanel extends BasePanel {
    private ParsedMessage info;
    private ImageButton confirmButton;
    private ImageButton printButton;
    private MaskedInputField firstLabel;
    private MaskedInputField secondLabel;
    private MaskedInputField ownerLabel;
    private AmountField cardField;
    private AmountField secondCardField;
    private AmountField accountField;
    private AmountField ibanField;
    private AmountField depositField;

    public AccountConfirmPanel(final int height, final int width, final ParsedMessage info) {
        super(height, width, "\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u064a\u0647 \u0634\u062f\u0647 \u0628\u0648\u064a\u0698\u0647 \u0646\u0627\u0645 \u0635\u0627\u062d\u0628 \u062d\u0633\u0627\u0628 \u0622\u0646 \u0631\u0627 \u062a\u0627\u064a\u064a\u062f \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u0639\u062f\u0645 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u064a\u0646\u0647 \u0633\u0647 \u06af\u0631\u062f\u0634 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u062d\u0648\u0627\u0644\u0647 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f.");
        this.info = info;
        this.initialize();
    }

    private void initialize() {
        this.createFields();
        this.layoutComponents();
        this.refresh();
    }

    private void createFields() {
        try {
            this.firstLabel = new MaskedInputField();
            this.secondLabel = new MaskedInputField();
            this.ownerLabel = new MaskedInputField();
            this.accountField = new AmountField(1, false, 15);
            this.ibanField = new AmountField(1, false, 17);
            this.depositField = new AmountField(1, false, 10);
            if (this.info.recordKind == 1) {
                this.secondCardField = new AmountField(1, false, 19);
            } else {
                this.secondCardField = new AmountField(1, false, 16);
            }
            this.cardField = new AmountField(1, false, 16);
            this.accountField.groupDigits = true;
            this.depositField.groupDigits = true;
            this.fillFields();
            this.accountField.setEnabledState(false);
            this.secondLabel.setEnabledState(false);
            this.firstLabel.setEnabledState(false);
            this.ownerLabel.setEnabledState(false);
            this.ibanField.setEnabledState(false);
            this.depositField.setEnabledState(false);
            this.secondCardField.setEnabledState(false);
            this.cardField.setEnabledState(false);
            this.accountField.setSize(this.accountField.getImageWidth(), 17);
            this.firstLabel.setSize(this.firstLabel.getWidth(), 17);
            this.secondLabel.setSize(this.secondLabel.getWidth(), 17);
            this.ownerLabel.setSize(this.ownerLabel.getWidth(), 17);
            this.secondCardField.setSize(this.secondCardField.getImageWidth(), 17);
            this.cardField.setSize(this.cardField.getImageWidth(), 17);
            if (!this.ibanField.value.equals("")) {
                this.ibanField.setSize(this.ibanField.getImageWidth(), 17);
            } else {
                this.ibanField.setSize(165, 17);
            }
            if (!this.depositField.value.equals("")) {
                this.depositField.setSize(this.depositField.getImageWidth(), 17);
            } else {
                this.depositField.setSize(135, 17);
            }
            this.confirmButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
            this.confirmButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
            this.confirmButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
            this.confirmButton.setState(0);
            this.confirmButton.actionListener = new ActionListener() {
                private final AccountConfirmPanel owner;

                {
                    this.owner = AccountConfirmPanel.this;
                }

                @Override
                public final void actionPerformed(final Object o) {
                    MobileBanking.getInstance().showPanel(new MainMenuForm(this.owner.height, this.owner.width));
                }
            };
            this.printButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex95));
            this.printButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
            this.printButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
            this.printButton.setState(0);
            this.printButton.actionListener = new ActionListener() {
                private final AccountConfirmPanel owner;

                {
                    this.owner = AccountConfirmPanel.this;
                }

                @Override
                public final void actionPerformed(final Object o) {
                    new ReceiptPrinter(AccountConfirmPanel.getInfo(this.owner).recordKind);
                    ReceiptPrinter.confirmTransfer(AccountConfirmPanel.getInfo(this.owner), this.owner.width, this.owner.height);
                }
            };
        } catch (Exception obj) {
        }
    }

    private void layoutComponents() {
        try {
            this.setSize(this.width, this.height);
            this.addAt(this.firstLabel, 30 + (95 - this.firstLabel.getWidth()) / 2, 72);
            this.addAt(this.cardField, 14, 96);
            this.addAt(this.ibanField, 14, 119);
            this.addAt(this.secondLabel, 30 + (95 - this.secondLabel.getWidth()) / 2, 152);
            this.addAt(this.secondCardField, 14, 176);
            this.addAt(this.ownerLabel, 225 - this.ownerLabel.getWidth(), 200);
            this.addAt(this.accountField, 14, 233);
            this.addAt(this.depositField, 14, 256);
            this.addAt(this.confirmButton, 29, 281);
            this.addAt(this.printButton, 130, 281);
            final ImageTextLabel logo = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex46));
            this.addAt(logo, 7, 40);
            logo.keyListener = new KeyListener() {
                private final ImageTextLabel menu;
                private final AccountConfirmPanel owner;

                {
                    this.owner = AccountConfirmPanel.this;
                    this.menu = logo;
                }

                @Override
                public final void onKey(final Displayable widget, final int n) {
                    if (n == 49) {
                        AccountConfirmPanel.getPrintButton(this.owner).actionListener.actionPerformed(this.menu);
                    } else if (n == 48) {
                        AccountConfirmPanel.getConfirmButton(this.owner).actionListener.actionPerformed(this.menu);
                    }
                }

                @Override
                public final void onChar(final Displayable widget, final int n, final char c) {
                }
            };
            this.screenListener = new ScreenListener() {
                private final ImageTextLabel menu;

                {
                    this.menu = logo;
                }

                @Override
                public final void onEnter(final Displayable widget) {
                    this.menu.requestFocus();
                }

                @Override
                public final void onExit(final Displayable widget) {
                }
            };
            logo.requestFocus();
        } catch (Exception obj) {
        }
    }

    private void fillFields() {
        if (this.info != null) {
            if (!this.info.fee.equals("")) {
                this.depositField.setValue(this.info.fee);
            }
            if (!this.info.amount.equals("")) {
                this.accountField.setValue(this.info.amount);
            }
            if (!this.info.extra.equals("")) {
                this.ibanField.setValue(this.info.extra);
            }
            if (!this.info.headerNumber.equals("")) {
                if (this.info.headerFlag == 3) {
                    this.cardField.setValue(new StringBuffer().append("610433").append(this.info.headerNumber).toString());
                } else if (this.info.headerFlag == 5) {
                    this.cardField.setValue(new StringBuffer().append("610433").append(this.info.headerNumber).toString());
                } else {
                    this.cardField.setValue(this.info.headerNumber);
                }
            }
            if (!this.info.destinationNumber.equals("")) {
                if (this.info.destinationType == 3) {
                    this.secondCardField.setValue(new StringBuffer().append("610433").append(this.info.destinationNumber).toString());
                } else if (this.info.destinationType == 5) {
                    this.secondCardField.setValue(new StringBuffer().append("610433").append(this.info.destinationNumber).toString());
                } else {
                    this.secondCardField.setValue(this.info.destinationNumber);
                }
            }
            if (this.info.headerFlag != 0) {
                this.firstLabel.setText(BillUtils.getBankProductName(this.info.headerFlag), 1);
            }
            if (this.info.destinationType != 0) {
                this.secondLabel.setText(BillUtils.getBankProductName(this.info.destinationType), 1);
            }
            if (!this.info.ownerName.equals("")) {
                this.ownerLabel.setText(new StringBuffer().append("\u0628\u0647 \u0646\u0627\u0645  ").append(this.info.ownerName).toString(), 1);
            }
        }
    }

    public static ParsedMessage getInfo(final AccountConfirmPanel accountConfirmPanel) {
        return accountConfirmPanel.info;
    }

    public static ImageButton getPrintButton(final AccountConfirmPanel accountConfirmPanel) {
        return accountConfirmPanel.printButton;
    }

    public static ImageButton getConfirmButton(final AccountConfirmPanel accountConfirmPanel) {
        return accountConfirmPanel.confirmButton;
    }
}
