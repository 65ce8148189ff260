package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class LastTransactionsPanel extends BasePanel {

    public LastTransactionsPanel(int height, int width, ParsedMessage statement, String account, String receivedAt)
    {
        super(height, width, "\u0633\u0647 \u06af\u0631\u062f\u0634 \u0622\u062e\u0631 \u062d\u0633\u0627\u0628 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0628\u0627\u0634\u062f. \u062f\u0631 \u0622\u062e\u0631 \u0635\u0641\u062d\u0647 \u0645\u0648\u062c\u0648\u062f\u064a \u062d\u0633\u0627\u0628 \u0648 \u0632\u0645\u0627\u0646 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062a\u0648\u0633\u0637 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a.");
        info = statement;
        this.account = account;
        this.receivedAt = receivedAt;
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
        accountLabel = new AmountField(0);
        accountLabel.setEnabledState(false);
        accountLabel.setValue((new StringBuffer()).append(account).append(";-;").append(receivedAt).toString());
        accountNumberField = new AmountField(0);
        accountNumberField.setEnabledState(false);
        // accounts of type 3 are shown with the 610433 prefix
        if(info.headerFlag == 3)
            accountNumberField.setValue((new StringBuffer()).append("610433").append(info.headerNumber).toString());
        else
            accountNumberField.setValue(info.headerNumber);
        titleLabel = new MaskedInputField();
        titleLabel.setEnabledState(false);
        titleLabel.setText(BillUtils.getBankProductName(info.headerFlag), 0);
        firstTitleField = new AmountField(0);
        firstTitleField.setEnabledState(false);
        firstTitleField.groupDigits = true;
        if(info.lineItemCount >= 1)
            firstTitleField.setValue((new StringBuffer()).append(info.lineItems[0].sign).append(info.lineItems[0].amount).toString());
        else
            firstTitleField.setValue("");
        firstValueField = new AmountField(0);
        firstValueField.setEnabledState(false);
        if(info.lineItemCount >= 1)
            firstValueField.setValue(info.lineItems[0].reference);
        else
            firstValueField.setValue("");
        firstDetailField = new AmountField(0);
        firstDetailField.setEnabledState(false);
        if(info.lineItemCount >= 1)
            firstDetailField.setValue((new StringBuffer()).append(info.lineItems[0].date).append(";-;").append(info.lineItems[0].time).toString());
        else
            firstDetailField.setValue("");
        secondTitleField = new AmountField(0);
        secondTitleField.setEnabledState(false);
        secondTitleField.groupDigits = true;
        if(info.lineItemCount >= 2)
            secondTitleField.setValue((new StringBuffer()).append(info.lineItems[1].sign).append(info.lineItems[1].amount).toString());
        else
            secondTitleField.setValue("");
        secondValueField = new AmountField(0);
        secondValueField.setEnabledState(false);
        if(info.lineItemCount >= 2)
            secondValueField.setValue(info.lineItems[1].reference);
        else
            secondValueField.setValue("");
        secondDetailField = new AmountField(0);
        secondDetailField.setEnabledState(false);
        if(info.lineItemCount >= 2)
            secondDetailField.setValue((new StringBuffer()).append(info.lineItems[1].date).append(";-;").append(info.lineItems[1].time).toString());
        else
            secondDetailField.setValue("");
        thirdTitleField = new AmountField(0);
        thirdTitleField.setEnabledState(false);
        thirdTitleField.groupDigits = true;
        if(info.lineItemCount == 3)
            thirdTitleField.setValue((new StringBuffer()).append(info.lineItems[2].sign).append(info.lineItems[2].amount).toString());
        else
            thirdTitleField.setValue("");
        thirdValueField = new AmountField(0);
        thirdValueField.setEnabledState(false);
        if(info.lineItemCount == 3)
            thirdValueField.setValue(info.lineItems[2].reference);
        else
            thirdValueField.setValue("");
        thirdDetailField = new AmountField(0);
        thirdDetailField.setEnabledState(false);
        if(info.lineItemCount == 3)
            thirdDetailField.setValue((new StringBuffer()).append(info.lineItems[2].date).append(";-;").append(info.lineItems[2].time).toString());
        else
            thirdDetailField.setValue("");
        balanceField = new AmountField(0);
        balanceField.setEnabledState(false);
        balanceField.groupDigits = true;
        balanceField.setValue(info.amount);
        titleLabel.setSize(titleLabel.getWidth(), 15);
        accountLabel.setSize(accountLabel.getImageWidth(), 12);
        accountNumberField.setSize(accountNumberField.getImageWidth(), 12);
        firstTitleField.setSize(firstTitleField.getImageWidth(), 12);
        if(!firstValueField.value.equals(""))
            firstValueField.setSize(firstValueField.getImageWidth(), 12);
        else
            firstValueField.setSize(103, 12);
        firstDetailField.setSize(firstDetailField.getImageWidth(), 12);
        if(!secondTitleField.value.equals(""))
            secondTitleField.setSize(secondTitleField.getImageWidth(), 12);
        else
            secondTitleField.setSize(103, 12);
        if(!secondValueField.value.equals(""))
            secondValueField.setSize(secondValueField.getImageWidth(), 12);
        else
            secondValueField.setSize(103, 12);
        if(!secondDetailField.value.equals(""))
            secondDetailField.setSize(secondDetailField.getImageWidth(), 12);
        else
            secondDetailField.setSize(103, 12);
        if(!thirdTitleField.value.equals(""))
            thirdTitleField.setSize(thirdTitleField.getImageWidth(), 12);
        else
            thirdTitleField.setSize(103, 12);
        if(!thirdValueField.value.equals(""))
            thirdValueField.setSize(thirdValueField.getImageWidth(), 12);
        else
            thirdValueField.setSize(103, 12);
        if(!thirdDetailField.value.equals(""))
            thirdDetailField.setSize(thirdDetailField.getImageWidth(), 12);
        else
            thirdDetailField.setSize(103, 12);
        balanceField.setSize(balanceField.getImageWidth(), 12);
        actionButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        actionButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        actionButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        actionButton.setState(0);
        actionButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                MobileBanking.getInstance().showPanel(new MessageListScreen(height, width));
            }

        };
    }

    private void buildLayout()
    {
        setSize(width, height);
        addAt(accountNumberField, 15, 67);
        addAt(titleLabel, 227 - titleLabel.getWidth() - 5, 66);
        addAt(firstTitleField, 15, 85);
        addAt(firstValueField, 15, 119);
        addAt(firstDetailField, 15, 102);
        addAt(secondTitleField, 15, 137);
        addAt(secondValueField, 15, 171);
        addAt(secondDetailField, 15, 154);
        addAt(thirdTitleField, 15, 189);
        addAt(thirdValueField, 15, 223);
        addAt(thirdDetailField, 15, 206);
        addAt(balanceField, 15, 241);
        addAt(accountLabel, 15, 259);
        addAt(actionButton, 79, 283);
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex45));
        addAt(label, 6, 43);
        label.keyListener = new KeyListener() {

            public void onKey(Displayable controller, int keyCode)
            {
                // the '0' key triggers the back button
                if(keyCode == 48)
                    getActionButton(LastTransactionsPanel.this).actionListener.actionPerformed(label);
            }

            public void onChar(Displayable widget, int i, char c)
            {
            }

        };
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

    public static ImageButton getActionButton(LastTransactionsPanel panel)
    {
        return panel.actionButton;
    }

    public ParsedMessage info;
    private String account;
    private String receivedAt;
    private MaskedInputField titleLabel;
    private AmountField accountLabel;
    private AmountField accountNumberField;
    private AmountField firstTitleField;
    private AmountField firstValueField;
    private AmountField firstDetailField;
    private AmountField secondTitleField;
    private AmountField secondValueField;
    private AmountField secondDetailField;
    private AmountField thirdTitleField;
    private AmountField thirdValueField;
    private AmountField thirdDetailField;
    private AmountField balanceField;
    private ImageButton actionButton;

}
