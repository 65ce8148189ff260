/*
 * Shows a read-only confirmation screen for a transfer described by a ParsedMessage, with one
 * action to go on and one to return to the main menu. The constructor passes a fixed message to
 * BasePanel and then runs initialize. initialize builds the fields, fills them from the message,
 * places them at fixed pixel positions and calls refresh. Every field is disabled after it is
 * filled, so the user can only read the values. Confirm hands the same message to
 * ReceiptPrinter.confirmTransfer, back shows a new MainMenuForm, and the keys 1 and 0 on a focused
 * label trigger the same two actions.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountConfirmPanel extends BasePanel {
    /**
     * Message whose fields fill the screen; fillFields reads it and the confirm action passes it
     * on unchanged.
     */
    private ParsedMessage info;
    private ImageButton backButton;
    private ImageButton confirmButton;
    private MaskedInputField sourceTypeLabel;
    private MaskedInputField destinationTypeLabel;
    private MaskedInputField ownerLabel;
    private AmountField sourceField;
    private AmountField destinationField;
    private AmountField amountField;
    private AmountField depositIdField;
    private AmountField feeField;

    /**
     * The listeners created below capture height and width from these parameters. MainMenuForm
     * receives height before width, while ReceiptPrinter.confirmTransfer receives width before
     * height.
     */
    public AccountConfirmPanel(final int height, final int width, final ParsedMessage info) {
        super(height, width, "\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0627\u064a\u0647 \u0634\u062f\u0647 \u0628\u0648\u064a\u0698\u0647 \u0646\u0627\u0645 \u0635\u0627\u062d\u0628 \u062d\u0633\u0627\u0628 \u0622\u0646 \u0631\u0627 \u062a\u0627\u064a\u064a\u062f \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u0622\u0646 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0646\u0645\u0627\u064a\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u0639\u062f\u0645 \u062f\u0631\u064a\u0627\u0641\u062a \u0631\u0633\u064a\u062f \u062d\u0648\u0627\u0644\u0647 \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06af\u0632\u064a\u0646\u0647 \u0633\u0647 \u06af\u0631\u062f\u0634 \u0627\u0632 \u0635\u062d\u062a \u0627\u0646\u062c\u0627\u0645 \u062d\u0648\u0627\u0644\u0647 \u0627\u0637\u0645\u064a\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u064a\u064a\u062f.");
        this.info = info;
        // info must be assigned before initialize, because createFields reads info.recordKind.
        // With a null info that read throws inside createFields' try, so no fields or buttons are
        // created.
        this.initialize();
    }

    /**
     * The order matters. layoutComponents centres labels using widths set in createFields, and
     * refresh runs last so the panel draws with every widget placed.
     */
    private void initialize() {
        this.createFields();
        this.layoutComponents();
        this.refresh();
    }

    private void createFields() {
        try {
            this.sourceTypeLabel = new MaskedInputField();
            this.destinationTypeLabel = new MaskedInputField();
            this.ownerLabel = new MaskedInputField();
            // The third argument is maxLength, which only limits key input; these fields are
            // disabled below.
            this.amountField = new AmountField(1, false, 15);
            this.depositIdField = new AmountField(1, false, 17);
            this.feeField = new AmountField(1, false, 10);
            // When recordKind is 1, the destination field allows 19 characters instead of 16.
            if (this.info.recordKind == 1) {
                this.destinationField = new AmountField(1, false, 19);
            } else {
                this.destinationField = new AmountField(1, false, 16);
            }
            this.sourceField = new AmountField(1, false, 16);
            // Grouping must be on before fillFields runs so that amount and fee render with
            // commas, for example "1500000" shows as "1,500,000".
            this.amountField.groupDigits = true;
            this.feeField.groupDigits = true;
            // fillFields must run after every field exists and before the sizing below, because
            // those sizes come from the rendered text images.
            this.fillFields();
            this.amountField.setEnabledState(false);
            this.destinationTypeLabel.setEnabledState(false);
            this.sourceTypeLabel.setEnabledState(false);
            this.ownerLabel.setEnabledState(false);
            this.depositIdField.setEnabledState(false);
            this.feeField.setEnabledState(false);
            this.destinationField.setEnabledState(false);
            this.sourceField.setEnabledState(false);
            // Each widget gets a height of 17 px. Its width follows its rendered text image or its
            // text.
            this.amountField.setSize(this.amountField.getImageWidth(), 17);
            this.sourceTypeLabel.setSize(this.sourceTypeLabel.getWidth(), 17);
            this.destinationTypeLabel.setSize(this.destinationTypeLabel.getWidth(), 17);
            this.ownerLabel.setSize(this.ownerLabel.getWidth(), 17);
            this.destinationField.setSize(this.destinationField.getImageWidth(), 17);
            this.sourceField.setSize(this.sourceField.getImageWidth(), 17);
            // If no value was filled, a fixed width is used instead of the image width, so the
            // field keeps a box of known size.
            if (!this.depositIdField.value.equals("")) {
                this.depositIdField.setSize(this.depositIdField.getImageWidth(), 17);
            } else {
                this.depositIdField.setSize(165, 17);
            }
            if (!this.feeField.value.equals("")) {
                this.feeField.setSize(this.feeField.getImageWidth(), 17);
            } else {
                this.feeField.setSize(135, 17);
            }
            // The constructor image is the default. The images for states 2 and 3 are added next,
            // and setState(0) starts the button in state 0.
            this.backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
            this.backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
            this.backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
            this.backButton.setState(0);
            // Back leaves this panel and opens a fresh main menu built from the captured
            // dimensions.
            this.backButton.actionListener = new ActionListener() {
                @Override
                public final void actionPerformed(final Object o) {
                    MobileBanking.getInstance().showPanel(new MainMenuForm(height, width));
                }
            };
            this.confirmButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex95));
            this.confirmButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
            this.confirmButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
            this.confirmButton.setState(0);
            // Confirm sends the unchanged message on to ReceiptPrinter.
            this.confirmButton.actionListener = new ActionListener() {
                @Override
                public final void actionPerformed(final Object o) {
                    ReceiptPrinter.confirmTransfer(info, width, height);
                }
            };
        } catch (Exception e) {
        }
    }

    /**
     * Widgets go at absolute pixel positions; the panel size is only applied through setSize. Any
     * exception here is swallowed, which leaves the layout partly built.
     */
    private void layoutComponents() {
        try {
            this.setSize(this.width, this.height);
            // This centres the label in a 95 px column that starts at x=30; a 55 px label, for
            // example, lands at x = 30 + 20 = 50.
            this.addAt(this.sourceTypeLabel, 30 + (95 - this.sourceTypeLabel.getWidth()) / 2, 72);
            this.addAt(this.sourceField, 14, 96);
            this.addAt(this.depositIdField, 14, 119);
            this.addAt(this.destinationTypeLabel, 30 + (95 - this.destinationTypeLabel.getWidth()) / 2, 152);
            this.addAt(this.destinationField, 14, 176);
            // The owner label is right-aligned so that its right edge sits at x=225 whatever the
            // length of the name.
            this.addAt(this.ownerLabel, 225 - this.ownerLabel.getWidth(), 200);
            this.addAt(this.amountField, 14, 233);
            this.addAt(this.feeField, 14, 256);
            this.addAt(this.backButton, 29, 281);
            this.addAt(this.confirmButton, 130, 281);
            // This image label holds keyboard focus, and its key listener provides the shortcut
            // keys.
            final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex46));
            this.addAt(label, 7, 40);
            label.keyListener = new KeyListener() {
                @Override
                public final void onKey(final Displayable widget, final int keyCode) {
                    // Key code 49 is '1' and runs confirm; 48 is '0' and runs back. The button
                    // listeners are called directly, so a shortcut does exactly what a press does.
                    if (keyCode == 49) {
                        confirmButton.actionListener.actionPerformed(label);
                    } else if (keyCode == 48) {
                        backButton.actionListener.actionPerformed(label);
                    }
                }

                @Override
                public final void onChar(final Displayable widget, final int keyCode, final char keyChar) {
                }
            };
            // Focus returns to the label each time the screen is entered, so the shortcuts keep
            // working after the panel is shown again.
            this.screenListener = new ScreenListener() {
                @Override
                public final void onEnter(final Displayable widget) {
                    label.requestFocus();
                }

                @Override
                public final void onExit(final Displayable widget) {
                }
            };
            label.requestFocus();
        } catch (Exception e) {
        }
    }

    /**
     * Only non-empty message strings are copied, and empty ones leave the widget at its initial ""
     * value. A null string field in info throws here, and the catch in createFields swallows the
     * error.
     */
    private void fillFields() {
        if (this.info != null) {
            if (!this.info.fee.equals("")) {
                this.feeField.setValue(this.info.fee);
            }
            if (!this.info.amount.equals("")) {
                this.amountField.setValue(this.info.amount);
            }
            if (!this.info.extra.equals("")) {
                this.depositIdField.setValue(this.info.extra);
            }
            if (!this.info.headerNumber.equals("")) {
                // Source types 3 and 5 get the fixed six-digit prefix added. This is the prefix
                // AccountOptions strips from card records of those types, and any other type is
                // shown as stored.
                if (this.info.headerFlag == 3) {
                    this.sourceField.setValue("610433" + this.info.headerNumber);
                } else if (this.info.headerFlag == 5) {
                    this.sourceField.setValue("610433" + this.info.headerNumber);
                } else {
                    this.sourceField.setValue(this.info.headerNumber);
                }
            }
            if (!this.info.destinationNumber.equals("")) {
                // The destination number follows the same prefix rule, keyed on destinationType.
                if (this.info.destinationType == 3) {
                    this.destinationField.setValue("610433" + this.info.destinationNumber);
                } else if (this.info.destinationType == 5) {
                    this.destinationField.setValue("610433" + this.info.destinationNumber);
                } else {
                    this.destinationField.setValue(this.info.destinationNumber);
                }
            }
            // A type of 0 leaves the label without text.
            if (this.info.headerFlag != 0) {
                this.sourceTypeLabel.setText(BillUtils.getBankProductName(this.info.headerFlag), 1);
            }
            if (this.info.destinationType != 0) {
                this.destinationTypeLabel.setText(BillUtils.getBankProductName(this.info.destinationType), 1);
            }
            if (!this.info.ownerName.equals("")) {
                // Fixed text and two spaces are placed in front of the owner's name.
                this.ownerLabel.setText("\u0628\u0647 \u0646\u0627\u0645  " + this.info.ownerName, 1);
            }
        }
    }
}
