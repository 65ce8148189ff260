package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ChargePurchasePanel extends BasePanel {

    public ChargePurchasePanel(int height, int width, DataSource request)
    {
        super(height, width, "\u0628\u0631\u0627\u064a \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0633\u064a\u0645 \u06a9\u0627\u0631\u062a \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0648 \u0634\u0631\u06a9\u062a \u062e\u062f\u0645\u0627\u062a\u06cc \u0648 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0643\u0644\u064a\u062f \u062e\u0631\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        this.request = null;
        companyList = null;
        if(request != null)
            this.request = request;
        else
            this.request = new DataSource();
        companyList = new TransferHandler();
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
        cardTitle = new MaskedInputField();
        serialField = new AmountField(1, false, 15);
        amountField = new AmountField(1, false, 15);
        cardTitle.setSize(90, 17);
        serialField.setSize(90, 17);
        amountField.setSize(90, 17);
        amountField.groupDigits = true;
        if(request != null && !request.amount.equals(""))
            amountField.setValue(request.amount);
        if(request != null && !request.company.equals(""))
            cardTitle.setText(request.getCompanyName(), 1);
        if(request != null && !request.account.equals(""))
            serialField.setValue(request.account);
        cardTitle.setEnabledState(false);
        serialField.setEnabledState(false);
        amountField.setEnabledState(false);
        buyButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
        buyButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
        buyButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
        buyButton.setState(0);
        buyButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                AccountListScreen dialog;
                if((dialog = new AccountListScreen(height, width, 11, getRequest(ChargePurchasePanel.this))).itemCount > 0)
                {
                    MobileBanking.getInstance().showPanel(dialog);
                    return;
                } else
                {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new ChargePurchasePanel(height, width, getRequest(ChargePurchasePanel.this))));
                    return;
                }
            }

        };
        payButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
        payButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
        payButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
        payButton.setState(0);
        payButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                CompanySelectScreen dialog = new CompanySelectScreen(height, width, getRequest(ChargePurchasePanel.this));
                MobileBanking.getInstance().showPanel(dialog);
            }

        };
        inquiryButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
        inquiryButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
        inquiryButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
        inquiryButton.setState(0);
        inquiryButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // amounts can only be chosen once a company is selected
                if(!getRequest(ChargePurchasePanel.this).company.equals(""))
                {
                    AccountsPanel dialog = new AccountsPanel(height, width, getRequest(ChargePurchasePanel.this));
                    MobileBanking.getInstance().showPanel(dialog);
                }
            }

        };
        nextButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        nextButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        nextButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        nextButton.setState(0);
        nextButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                MobileBanking.getInstance().showPanel(new StatementPanel(height, width));
            }

        };
        purchaseButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex71));
        purchaseButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex70));
        purchaseButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex69));
        purchaseButton.setState(0);
        purchaseButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                getCompanyList(ChargePurchasePanel.this).submitChargePurchase(getRequest(ChargePurchasePanel.this), width, height);
            }

        };
    }

    private void buildLayout()
    {
        setSize(width, height);
        addAt(serialField, 21, 118);
        addAt(buyButton, 117, 115);
        if(request != null)
            addAt(cardTitle, (90 - request.getCompanyName().length()) / 2, 140);
        else
            addAt(cardTitle, 21, 140);
        addAt(payButton, 117, 140);
        addAt(amountField, 21, 164);
        addAt(inquiryButton, 117, 164);
        addAt(nextButton, 29, 202);
        addAt(purchaseButton, 130, 202);
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex174));
        addAt(label, 15, 85);
        label.keyListener = new KeyListener() {

            public void onKey(Displayable controller, int keyCode)
            {
                // the '1' key purchases, the '0' key goes back
                if(keyCode == 49)
                    getPurchaseButton(ChargePurchasePanel.this).actionListener.actionPerformed(label);
                else
                if(keyCode == 48)
                    getNextButton(ChargePurchasePanel.this).actionListener.actionPerformed(label);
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

    public static DataSource getRequest(ChargePurchasePanel panel)
    {
        return panel.request;
    }

    public static TransferHandler getCompanyList(ChargePurchasePanel panel)
    {
        return panel.companyList;
    }

    public static ImageButton getPurchaseButton(ChargePurchasePanel panel)
    {
        return panel.purchaseButton;
    }

    public static ImageButton getNextButton(ChargePurchasePanel panel)
    {
        return panel.nextButton;
    }

    private DataSource request;
    private MaskedInputField cardTitle;
    private AmountField amountField;
    private AmountField serialField;
    private ImageButton nextButton;
    private ImageButton purchaseButton;
    private ImageButton buyButton;
    private ImageButton payButton;
    private ImageButton inquiryButton;
    private TransferHandler companyList;

}
