/*
 * Displays a read-only statement built from a ParsedMessage. It shows the account number, a type
 * name, up to three transaction lines, the balance and the time the message was received.
 * buildFields fills each line's amount (sign followed by amount), reference and date-time from
 * lineItems when lineItemCount reaches that line, and leaves the line blank otherwise. It then
 * sizes every field. buildLayout stacks the fields in fixed rows. The only action is going back to
 * a new MessageListScreen, either with the button or with the '0' key on the focused label.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class LastTransactionsPanel extends BasePanel {

    public LastTransactionsPanel(int height, int width, ParsedMessage statement, String receiveDate, String receiveTime)
    {
        super(height, width, "\u0633\u0647 \u06af\u0631\u062f\u0634 \u0622\u062e\u0631 \u062d\u0633\u0627\u0628 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0628\u0627\u0634\u062f. \u062f\u0631 \u0622\u062e\u0631 \u0635\u0641\u062d\u0647 \u0645\u0648\u062c\u0648\u062f\u064a \u062d\u0633\u0627\u0628 \u0648 \u0632\u0645\u0627\u0646 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062a\u0648\u0633\u0637 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a.");
        // The statement must not be null, because buildFields reads it without checks. A null date
        // or time would show as the text "null" through string concatenation.
        this.statement = statement;
        this.receiveDate = receiveDate;
        this.receiveTime = receiveTime;
        init();
    }

    private void init()
    {
        buildFields();
        buildLayout();
        refresh();
    }

    private void buildFields()
    {
        receiveField = new AmountField(0);
        receiveField.setEnabledState(false);
        // The received date and time are joined with ";-;", the same separator each transaction
        // line uses between its date and time.
        receiveField.setValue(receiveDate + ";-;" + receiveTime);
        accountNumberField = new AmountField(0);
        accountNumberField.setEnabledState(false);
        // accounts of type 3 are shown with the 610433 prefix
        if(statement.headerFlag == 3)
            accountNumberField.setValue("610433" + statement.headerNumber);
        else
            accountNumberField.setValue(statement.headerNumber);
        typeLabel = new MaskedInputField();
        typeLabel.setEnabledState(false);
        // The type label shows the text BillUtils gives for headerFlag, the same flag that chooses
        // the account-number prefix above.
        typeLabel.setText(BillUtils.getBankProductName(statement.headerFlag), 0);
        firstAmountField = new AmountField(0);
        firstAmountField.setEnabledState(false);
        firstAmountField.groupDigits = true;
        // The first slot fills when lineItemCount >= 1 and the second when it is >= 2, but the
        // third needs exactly 3. A count of four therefore fills only the first two slots.
        // lineItems must hold at least as many entries as the slots being read.
        if(statement.lineItemCount >= 1)
            firstAmountField.setValue(statement.lineItems[0].sign + statement.lineItems[0].amount);
        else
            firstAmountField.setValue("");
        firstReferenceField = new AmountField(0);
        firstReferenceField.setEnabledState(false);
        if(statement.lineItemCount >= 1)
            firstReferenceField.setValue(statement.lineItems[0].reference);
        else
            firstReferenceField.setValue("");
        firstDateTimeField = new AmountField(0);
        firstDateTimeField.setEnabledState(false);
        if(statement.lineItemCount >= 1)
            firstDateTimeField.setValue(statement.lineItems[0].date + ";-;" + statement.lineItems[0].time);
        else
            firstDateTimeField.setValue("");
        secondAmountField = new AmountField(0);
        secondAmountField.setEnabledState(false);
        secondAmountField.groupDigits = true;
        if(statement.lineItemCount >= 2)
            secondAmountField.setValue(statement.lineItems[1].sign + statement.lineItems[1].amount);
        else
            secondAmountField.setValue("");
        secondReferenceField = new AmountField(0);
        secondReferenceField.setEnabledState(false);
        if(statement.lineItemCount >= 2)
            secondReferenceField.setValue(statement.lineItems[1].reference);
        else
            secondReferenceField.setValue("");
        secondDateTimeField = new AmountField(0);
        secondDateTimeField.setEnabledState(false);
        if(statement.lineItemCount >= 2)
            secondDateTimeField.setValue(statement.lineItems[1].date + ";-;" + statement.lineItems[1].time);
        else
            secondDateTimeField.setValue("");
        thirdAmountField = new AmountField(0);
        thirdAmountField.setEnabledState(false);
        thirdAmountField.groupDigits = true;
        if(statement.lineItemCount == 3)
            thirdAmountField.setValue(statement.lineItems[2].sign + statement.lineItems[2].amount);
        else
            thirdAmountField.setValue("");
        thirdReferenceField = new AmountField(0);
        thirdReferenceField.setEnabledState(false);
        if(statement.lineItemCount == 3)
            thirdReferenceField.setValue(statement.lineItems[2].reference);
        else
            thirdReferenceField.setValue("");
        thirdDateTimeField = new AmountField(0);
        thirdDateTimeField.setEnabledState(false);
        if(statement.lineItemCount == 3)
            thirdDateTimeField.setValue(statement.lineItems[2].date + ";-;" + statement.lineItems[2].time);
        else
            thirdDateTimeField.setValue("");
        balanceField = new AmountField(0);
        balanceField.setEnabledState(false);
        balanceField.groupDigits = true;
        balanceField.setValue(statement.amount);
        // The type label keeps its width and gets a height of 15; every other field is 12 high. A
        // field with a value takes its rendered image width, and an optional blank field falls
        // back to 103. The account, receive, balance, first amount and first date-time fields
        // always take their image width, even when blank.
        typeLabel.setSize(typeLabel.getWidth(), 15);
        receiveField.setSize(receiveField.getImageWidth(), 12);
        accountNumberField.setSize(accountNumberField.getImageWidth(), 12);
        firstAmountField.setSize(firstAmountField.getImageWidth(), 12);
        if(!firstReferenceField.value.equals(""))
            firstReferenceField.setSize(firstReferenceField.getImageWidth(), 12);
        else
            firstReferenceField.setSize(103, 12);
        firstDateTimeField.setSize(firstDateTimeField.getImageWidth(), 12);
        if(!secondAmountField.value.equals(""))
            secondAmountField.setSize(secondAmountField.getImageWidth(), 12);
        else
            secondAmountField.setSize(103, 12);
        if(!secondReferenceField.value.equals(""))
            secondReferenceField.setSize(secondReferenceField.getImageWidth(), 12);
        else
            secondReferenceField.setSize(103, 12);
        if(!secondDateTimeField.value.equals(""))
            secondDateTimeField.setSize(secondDateTimeField.getImageWidth(), 12);
        else
            secondDateTimeField.setSize(103, 12);
        if(!thirdAmountField.value.equals(""))
            thirdAmountField.setSize(thirdAmountField.getImageWidth(), 12);
        else
            thirdAmountField.setSize(103, 12);
        if(!thirdReferenceField.value.equals(""))
            thirdReferenceField.setSize(thirdReferenceField.getImageWidth(), 12);
        else
            thirdReferenceField.setSize(103, 12);
        if(!thirdDateTimeField.value.equals(""))
            thirdDateTimeField.setSize(thirdDateTimeField.getImageWidth(), 12);
        else
            thirdDateTimeField.setSize(103, 12);
        balanceField.setSize(balanceField.getImageWidth(), 12);
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // Going back always builds a new MessageListScreen.
                MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
            }

        };
    }

    private void buildLayout()
    {
        setSize(width, height);
        addAt(accountNumberField, 15, 67);
        // The type label is right-aligned so its right edge sits at 222. For example, a label 60
        // wide gets x = 227 - 60 - 5 = 162.
        addAt(typeLabel, 227 - typeLabel.getWidth() - 5, 66);
        // Within each slot, the amount sits at the top, the date-time 17 below it and the
        // reference 34 below it (85, 102, 119). Slots start 52 apart, at 85, 137 and 189, so the
        // order of the addAt calls is not the order on screen.
        addAt(firstAmountField, 15, 85);
        addAt(firstReferenceField, 15, 119);
        addAt(firstDateTimeField, 15, 102);
        addAt(secondAmountField, 15, 137);
        addAt(secondReferenceField, 15, 171);
        addAt(secondDateTimeField, 15, 154);
        addAt(thirdAmountField, 15, 189);
        addAt(thirdReferenceField, 15, 223);
        addAt(thirdDateTimeField, 15, 206);
        addAt(balanceField, 15, 241);
        addAt(receiveField, 15, 259);
        addAt(backButton, 79, 283);
        // The label holds focus so that its key listener gets the '0' key; it is final so the
        // anonymous listeners can reach it.
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex45));
        addAt(label, 6, 43);
        label.keyListener = new KeyListener() {

            public void onKey(Displayable controller, int keyCode)
            {
                // the '0' key triggers the back button
                if(keyCode == 48)
                    backButton.actionListener.actionPerformed(label);
            }

            public void onChar(Displayable widget, int i, char c)
            {
            }

        };
        // Focus returns to the label on each re-entry, so '0' keeps working after the panel is
        // shown again.
        screenListener = new ScreenListener() {

            public void onEnter(Displayable parent)
            {
                label.requestFocus();
            }

            public void onExit(Displayable widget)
            {
            }

        };
        label.requestFocus();
    }

    /**
     * The statement is public and is read only by buildFields; changing it after construction does
     * not update the fields already filled.
     */
    public ParsedMessage statement;
    private String receiveDate;
    private String receiveTime;
    private MaskedInputField typeLabel;
    private AmountField receiveField;
    private AmountField accountNumberField;
    private AmountField firstAmountField;
    private AmountField firstReferenceField;
    private AmountField firstDateTimeField;
    private AmountField secondAmountField;
    private AmountField secondReferenceField;
    private AmountField secondDateTimeField;
    private AmountField thirdAmountField;
    private AmountField thirdReferenceField;
    private AmountField thirdDateTimeField;
    private AmountField balanceField;
    private ImageButton backButton;

}
