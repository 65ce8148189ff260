package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class LastTransactionsPanel extends BasePanel {

    public LastTransactionsPanel(int i, int j, AccountStatement statement, String account, String receivedAt)
    {
        super(i, j, "\u0633\u0647 \u06af\u0631\u062f\u0634 \u0622\u062e\u0631 \u062d\u0633\u0627\u0628 \u062f\u0631 \u0627\u064a\u0646 \u0635\u0641\u062d\u0647 \u0642\u0627\u0628\u0644 \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u064a \u0628\u0627\u0634\u062f. \u062f\u0631 \u0622\u062e\u0631 \u0635\u0641\u062d\u0647 \u0645\u0648\u062c\u0648\u062f\u064a \u062d\u0633\u0627\u0628 \u0648 \u0632\u0645\u0627\u0646 \u062f\u0631\u064a\u0627\u0641\u062a \u067e\u064a\u0627\u0645 \u062a\u0648\u0633\u0637 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a.");
        info = statement;
        this.account = account;
        this.receivedAt = receivedAt;
        init();
    }

    private void init()
    {
        buildFields();
        buildLayout();
        finishInit();
    }

    private void buildFields()
    {
        accountLabel = new InputField(0);
        accountLabel.setEditable(false);
        accountLabel.setText2((new StringBuffer()).append(account).append(";-;").append(receivedAt).toString());
        accountNumberField = new InputField(0);
        accountNumberField.setEditable(false);
        // accounts of type 3 are shown with the 610433 prefix
        if(info.accountType == 3)
            accountNumberField.setText2((new StringBuffer()).append("610433").append(info.accountNumber).toString());
        else
            accountNumberField.setText2(info.accountNumber);
        titleLabel = new CaptionLabel();
        titleLabel.setEditable(false);
        titleLabel.setText(TextUtil.getAccountTypeName(info.accountType), 0);
        firstTitleField = new InputField(0);
        firstTitleField.setEditable(false);
        firstTitleField.formatAmount = true;
        if(info.transactionCount >= 1)
            firstTitleField.setText2((new StringBuffer()).append(info.transactions[0].sign).append(info.transactions[0].amount).toString());
        else
            firstTitleField.setText2("");
        firstValueField = new InputField(0);
        firstValueField.setEditable(false);
        if(info.transactionCount >= 1)
            firstValueField.setText2(info.transactions[0].description);
        else
            firstValueField.setText2("");
        firstDetailField = new InputField(0);
        firstDetailField.setEditable(false);
        if(info.transactionCount >= 1)
            firstDetailField.setText2((new StringBuffer()).append(info.transactions[0].date).append(";-;").append(info.transactions[0].time).toString());
        else
            firstDetailField.setText2("");
        secondTitleField = new InputField(0);
        secondTitleField.setEditable(false);
        secondTitleField.formatAmount = true;
        if(info.transactionCount >= 2)
            secondTitleField.setText2((new StringBuffer()).append(info.transactions[1].sign).append(info.transactions[1].amount).toString());
        else
            secondTitleField.setText2("");
        secondValueField = new InputField(0);
        secondValueField.setEditable(false);
        if(info.transactionCount >= 2)
            secondValueField.setText2(info.transactions[1].description);
        else
            secondValueField.setText2("");
        secondDetailField = new InputField(0);
        secondDetailField.setEditable(false);
        if(info.transactionCount >= 2)
            secondDetailField.setText2((new StringBuffer()).append(info.transactions[1].date).append(";-;").append(info.transactions[1].time).toString());
        else
            secondDetailField.setText2("");
        thirdTitleField = new InputField(0);
        thirdTitleField.setEditable(false);
        thirdTitleField.formatAmount = true;
        if(info.transactionCount == 3)
            thirdTitleField.setText2((new StringBuffer()).append(info.transactions[2].sign).append(info.transactions[2].amount).toString());
        else
            thirdTitleField.setText2("");
        thirdValueField = new InputField(0);
        thirdValueField.setEditable(false);
        if(info.transactionCount == 3)
            thirdValueField.setText2(info.transactions[2].description);
        else
            thirdValueField.setText2("");
        thirdDetailField = new InputField(0);
        thirdDetailField.setEditable(false);
        if(info.transactionCount == 3)
            thirdDetailField.setText2((new StringBuffer()).append(info.transactions[2].date).append(";-;").append(info.transactions[2].time).toString());
        else
            thirdDetailField.setText2("");
        balanceField = new InputField(0);
        balanceField.setEditable(false);
        balanceField.formatAmount = true;
        balanceField.setText2(info.balance);
        titleLabel.setSize(titleLabel.getWidth(), 15);
        accountLabel.setSize(accountLabel.getImageWidth(), 12);
        accountNumberField.setSize(accountNumberField.getImageWidth(), 12);
        firstTitleField.setSize(firstTitleField.getImageWidth(), 12);
        if(!firstValueField.text7.equals(""))
            firstValueField.setSize(firstValueField.getImageWidth(), 12);
        else
            firstValueField.setSize(103, 12);
        firstDetailField.setSize(firstDetailField.getImageWidth(), 12);
        if(!secondTitleField.text7.equals(""))
            secondTitleField.setSize(secondTitleField.getImageWidth(), 12);
        else
            secondTitleField.setSize(103, 12);
        if(!secondValueField.text7.equals(""))
            secondValueField.setSize(secondValueField.getImageWidth(), 12);
        else
            secondValueField.setSize(103, 12);
        if(!secondDetailField.text7.equals(""))
            secondDetailField.setSize(secondDetailField.getImageWidth(), 12);
        else
            secondDetailField.setSize(103, 12);
        if(!thirdTitleField.text7.equals(""))
            thirdTitleField.setSize(thirdTitleField.getImageWidth(), 12);
        else
            thirdTitleField.setSize(103, 12);
        if(!thirdValueField.text7.equals(""))
            thirdValueField.setSize(thirdValueField.getImageWidth(), 12);
        else
            thirdValueField.setSize(103, 12);
        if(!thirdDetailField.text7.equals(""))
            thirdDetailField.setSize(thirdDetailField.getImageWidth(), 12);
        else
            thirdDetailField.setSize(103, 12);
        balanceField.setSize(balanceField.getImageWidth(), 12);
        actionButton = new ImageButton(Images.getImage(Images.imageIndex68));
        actionButton.setImage(2, Images.getImage(Images.imageIndex67));
        actionButton.setImage(3, Images.getImage(Images.imageIndex66));
        actionButton.setState(0);
        actionButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                MobileBanking.getInstance().showPanel(new StatementMenuPanel(parentScreen, font));
            }

        };
    }

    private void buildLayout()
    {
        setSize(font, parentScreen);
        add(accountNumberField, 15, 67);
        add(titleLabel, 227 - titleLabel.getWidth() - 5, 66);
        add(firstTitleField, 15, 85);
        add(firstValueField, 15, 119);
        add(firstDetailField, 15, 102);
        add(secondTitleField, 15, 137);
        add(secondValueField, 15, 171);
        add(secondDetailField, 15, 154);
        add(thirdTitleField, 15, 189);
        add(thirdValueField, 15, 223);
        add(thirdDetailField, 15, 206);
        add(balanceField, 15, 241);
        add(accountLabel, 15, 259);
        add(actionButton, 79, 283);
        final HeaderImage label = new HeaderImage(Images.getImage(Images.imageIndex45));
        add(label, 6, 43);
        label.keyListener = new KeyHandler() {

            public void keyPressed(Widget controller, int keyCode)
            {
                // the '0' key triggers the back button
                if(keyCode == 48)
                    getActionButton(LastTransactionsPanel.this).actionListener.actionPerformed(label);
            }

            public void keyTyped(Widget widget, int i, char c)
            {
            }

        };
        screenListener = new ScreenListener() {

            public void onEnter(Widget parent)
            {
                label.focus();
            }

            public void onExit(Widget widget)
            {
            }

        };
        label.focus();
    }

    public static ImageButton getActionButton(LastTransactionsPanel panel)
    {
        return panel.actionButton;
    }

    public AccountStatement info;
    private String account;
    private String receivedAt;
    private CaptionLabel titleLabel;
    private InputField accountLabel;
    private InputField accountNumberField;
    private InputField firstTitleField;
    private InputField firstValueField;
    private InputField firstDetailField;
    private InputField secondTitleField;
    private InputField secondValueField;
    private InputField secondDetailField;
    private InputField thirdTitleField;
    private InputField thirdValueField;
    private InputField thirdDetailField;
    private InputField balanceField;
    private ImageButton actionButton;

}
