package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountConfirmPanel extends BaseScreen {
    private AccountInfo info;
    private ActionButton confirmButton;
    private ActionButton printButton;
    private Label firstLabel;
    private Label secondLabel;
    private Label ownerLabel;
    private AmountField cardField;
    private AmountField secondCardField;
    private AmountField accountField;
    private AmountField ibanField;
    private AmountField depositField;

    public AccountConfirmPanel(final int n, final int n2, final AccountInfo info) {
        super(n, n2, "\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u064a\u0647 \u0634\u062f\u0647 \u0628\u0648\u064a\u0698\u0647 \u0646\u0627\u0645 \u0635\u0627\u062d\u0628 \u062d\u0633\u0627\u0628 \u0622\u0646 \u0631\u0627 \u062a\u0627\u064a\u064a\u062f \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u0639\u062f\u0645 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u064a\u0646\u0647 \u0633\u0647 \u06af\u0631\u062f\u0634 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u062d\u0648\u0627\u0644\u0647 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f.");
        this.info = info;
        this.initialize();
    }

    private void initialize() {
        this.createFields();
        this.layoutComponents();
        this.updateLayout();
    }

    private void createFields() {
        try {
            this.firstLabel = new Label();
            this.secondLabel = new Label();
            this.ownerLabel = new Label();
            this.accountField = new AmountField(1, false, 15);
            this.ibanField = new AmountField(1, false, 17);
            this.depositField = new AmountField(1, false, 10);
            if (this.info.mode == 1) {
                this.secondCardField = new AmountField(1, false, 19);
            } else {
                this.secondCardField = new AmountField(1, false, 16);
            }
            this.cardField = new AmountField(1, false, 16);
            this.accountField.bandVariz = true;
            this.depositField.bandVariz = true;
            this.fillFields();
            this.accountField.setVisible(false);
            this.secondLabel.setVisible(false);
            this.firstLabel.setVisible(false);
            this.ownerLabel.setVisible(false);
            this.ibanField.setVisible(false);
            this.depositField.setVisible(false);
            this.secondCardField.setVisible(false);
            this.cardField.setVisible(false);
            this.accountField.setAnchor(this.accountField.getImageWidth(), 17);
            this.firstLabel.setAnchor(this.firstLabel.getWidth(), 17);
            this.secondLabel.setAnchor(this.secondLabel.getWidth(), 17);
            this.ownerLabel.setAnchor(this.ownerLabel.getWidth(), 17);
            this.secondCardField.setAnchor(this.secondCardField.getImageWidth(), 17);
            this.cardField.setAnchor(this.cardField.getImageWidth(), 17);
            if (!this.ibanField.value.equals("")) {
                this.ibanField.setAnchor(this.ibanField.getImageWidth(), 17);
            } else {
                this.ibanField.setAnchor(165, 17);
            }
            if (!this.depositField.value.equals("")) {
                this.depositField.setAnchor(this.depositField.getImageWidth(), 17);
            } else {
                this.depositField.setAnchor(135, 17);
            }
            this.confirmButton = new ActionButton(Resources.getImage(Resources.IMG_CONFIRM));
            this.confirmButton.setImage(2, Resources.getImage(Resources.IMG_CONFIRM_FOCUSED));
            this.confirmButton.setImage(3, Resources.getImage(Resources.IMG_CONFIRM_PRESSED));
            this.confirmButton.setFocusIndex(0);
            this.confirmButton.listener = new ActionListener() {
                private final AccountConfirmPanel owner;

                {
                    this.owner = AccountConfirmPanel.this;
                }

                @Override
                public final void actionPerformed(final Object o) {
                    MobileBanking.getInstance().showPanel(new MainMenuForm(this.owner.posX, this.owner.posY));
                }
            };
            this.printButton = new ActionButton(Resources.getImage(Resources.IMG_PRINT));
            this.printButton.setImage(2, Resources.getImage(Resources.IMG_PRINT_FOCUSED));
            this.printButton.setImage(3, Resources.getImage(Resources.IMG_PRINT_PRESSED));
            this.printButton.setFocusIndex(0);
            this.printButton.listener = new ActionListener() {
                private final AccountConfirmPanel owner;

                {
                    this.owner = AccountConfirmPanel.this;
                }

                @Override
                public final void actionPerformed(final Object o) {
                    new ReceiptPrinter(AccountConfirmPanel.getInfo(this.owner).mode);
                    ReceiptPrinter.print(AccountConfirmPanel.getInfo(this.owner), this.owner.posY, this.owner.posX);
                }
            };
        } catch (Exception obj) {
        }
    }

    private void layoutComponents() {
        try {
            this.setPosition(this.posY, this.posX);
            this.addComponent(this.firstLabel, 30 + (95 - this.firstLabel.getWidth()) / 2, 72);
            this.addComponent(this.cardField, 14, 96);
            this.addComponent(this.ibanField, 14, 119);
            this.addComponent(this.secondLabel, 30 + (95 - this.secondLabel.getWidth()) / 2, 152);
            this.addComponent(this.secondCardField, 14, 176);
            this.addComponent(this.ownerLabel, 225 - this.ownerLabel.getWidth(), 200);
            this.addComponent(this.accountField, 14, 233);
            this.addComponent(this.depositField, 14, 256);
            this.addComponent(this.confirmButton, 29, 281);
            this.addComponent(this.printButton, 130, 281);
            final Menu logo = new Menu(Resources.getImage(Resources.IMG_TRANSFER_CONFIRM_LOGO));
            this.addComponent(logo, 7, 40);
            logo.keyListener = new KeyListener() {
                private final Menu menu;
                private final AccountConfirmPanel owner;

                {
                    this.owner = AccountConfirmPanel.this;
                    this.menu = logo;
                }

                @Override
                public final void keyPressed(final Widget widget, final int n) {
                    if (n == 49) {
                        AccountConfirmPanel.getPrintButton(this.owner).listener.actionPerformed(this.menu);
                    } else if (n == 48) {
                        AccountConfirmPanel.getConfirmButton(this.owner).listener.actionPerformed(this.menu);
                    }
                }

                @Override
                public final void keyTyped(final Widget widget, final int n, final char c) {
                }
            };
            this.screenListener = new ScreenListener() {
                private final Menu menu;

                {
                    this.menu = logo;
                }

                @Override
                public final void onEnter(final Widget widget) {
                    this.menu.refresh();
                }

                @Override
                public final void onExit(final Widget widget) {
                }
            };
            logo.refresh();
        } catch (Exception obj) {
        }
    }

    private void fillFields() {
        if (this.info != null) {
            if (!this.info.amount.equals("")) {
                this.depositField.setValue(this.info.amount);
            }
            if (!this.info.accountNumber.equals("")) {
                this.accountField.setValue(this.info.accountNumber);
            }
            if (!this.info.iban.equals("")) {
                this.ibanField.setValue(this.info.iban);
            }
            if (!this.info.sourceNumber.equals("")) {
                if (this.info.sourceType == 3) {
                    this.cardField.setValue(new StringBuffer().append("610433").append(this.info.sourceNumber).toString());
                } else if (this.info.sourceType == 5) {
                    this.cardField.setValue(new StringBuffer().append("610433").append(this.info.sourceNumber).toString());
                } else {
                    this.cardField.setValue(this.info.sourceNumber);
                }
            }
            if (!this.info.destinationNumber.equals("")) {
                if (this.info.destType == 3) {
                    this.secondCardField.setValue(new StringBuffer().append("610433").append(this.info.destinationNumber).toString());
                } else if (this.info.destType == 5) {
                    this.secondCardField.setValue(new StringBuffer().append("610433").append(this.info.destinationNumber).toString());
                } else {
                    this.secondCardField.setValue(this.info.destinationNumber);
                }
            }
            if (this.info.sourceType != 0) {
                this.firstLabel.setText(StringUtil.getBankProductName(this.info.sourceType), 1);
            }
            if (this.info.destType != 0) {
                this.secondLabel.setText(StringUtil.getBankProductName(this.info.destType), 1);
            }
            if (!this.info.ownerName.equals("")) {
                this.ownerLabel.setText(new StringBuffer().append("\u0628\u0647 \u0646\u0627\u0645  ").append(this.info.ownerName).toString(), 1);
            }
        }
    }

    public static AccountInfo getInfo(final AccountConfirmPanel accountConfirmPanel) {
        return accountConfirmPanel.info;
    }

    public static ActionButton getPrintButton(final AccountConfirmPanel accountConfirmPanel) {
        return accountConfirmPanel.printButton;
    }

    public static ActionButton getConfirmButton(final AccountConfirmPanel accountConfirmPanel) {
        return accountConfirmPanel.confirmButton;
    }
}
