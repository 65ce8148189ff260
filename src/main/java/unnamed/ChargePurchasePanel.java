package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ChargePurchasePanel extends BasePanel {

    public ChargePurchasePanel(int width, int height, ChargeRequest request)
    {
        super(width, height, "\u0628\u0631\u0627\u064a \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0633\u064a\u0645 \u06a9\u0627\u0631\u062a \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0648 \u0634\u0631\u06a9\u062a \u062e\u062f\u0645\u0627\u062a\u06cc \u0648 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0643\u0644\u064a\u062f \u062e\u0631\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        this.request = null;
        companyList = null;
        if(request != null)
            this.request = request;
        else
            this.request = new ChargeRequest();
        companyList = new ChargeTransaction();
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
        cardTitle = new CaptionLabel();
        serialField = new InputField(1, false, 15);
        amountField = new InputField(1, false, 15);
        cardTitle.setSize(90, 17);
        serialField.setSize(90, 17);
        amountField.setSize(90, 17);
        amountField.formatAmount = true;
        if(request != null && !request.amount.equals(""))
            amountField.setText2(request.amount);
        if(request != null && !request.companyCode.equals(""))
            cardTitle.setText(request.getCompanyName(), 1);
        if(request != null && !request.accountNumber.equals(""))
            serialField.setText2(request.accountNumber);
        cardTitle.setEditable(false);
        serialField.setEditable(false);
        amountField.setEditable(false);
        buyButton = new ImageButton(Images.getImage(Images.imageIndex92));
        buyButton.setImage(2, Images.getImage(Images.imageIndex91));
        buyButton.setImage(3, Images.getImage(Images.imageIndex90));
        buyButton.setState(0);
        buyButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                AccountSelectPanel dialog;
                if((dialog = new AccountSelectPanel(parentScreen, font, 11, getRequest(ChargePurchasePanel.this))).itemCount > 0)
                {
                    MobileBanking.getInstance().showPanel(dialog);
                    return;
                } else
                {
                    MobileBanking.getInstance().showPanel(new MessagePanel(parentScreen, font, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new ChargePurchasePanel(parentScreen, font, getRequest(ChargePurchasePanel.this))));
                    return;
                }
            }

        };
        payButton = new ImageButton(Images.getImage(Images.imageIndex92));
        payButton.setImage(2, Images.getImage(Images.imageIndex91));
        payButton.setImage(3, Images.getImage(Images.imageIndex90));
        payButton.setState(0);
        payButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                CompanySelectPanel dialog = new CompanySelectPanel(parentScreen, font, getRequest(ChargePurchasePanel.this));
                MobileBanking.getInstance().showPanel(dialog);
            }

        };
        inquiryButton = new ImageButton(Images.getImage(Images.imageIndex92));
        inquiryButton.setImage(2, Images.getImage(Images.imageIndex91));
        inquiryButton.setImage(3, Images.getImage(Images.imageIndex90));
        inquiryButton.setState(0);
        inquiryButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                // amounts can only be chosen once a company is selected
                if(!getRequest(ChargePurchasePanel.this).companyCode.equals(""))
                {
                    AmountSelectPanel dialog = new AmountSelectPanel(parentScreen, font, getRequest(ChargePurchasePanel.this));
                    MobileBanking.getInstance().showPanel(dialog);
                }
            }

        };
        nextButton = new ImageButton(Images.getImage(Images.imageIndex68));
        nextButton.setImage(2, Images.getImage(Images.imageIndex67));
        nextButton.setImage(3, Images.getImage(Images.imageIndex66));
        nextButton.setState(0);
        nextButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                MobileBanking.getInstance().showPanel(new ChargeMenuPanel(parentScreen, font));
            }

        };
        purchaseButton = new ImageButton(Images.getImage(Images.imageIndex71));
        purchaseButton.setImage(2, Images.getImage(Images.imageIndex70));
        purchaseButton.setImage(3, Images.getImage(Images.imageIndex69));
        purchaseButton.setState(0);
        purchaseButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                getCompanyList(ChargePurchasePanel.this).showTransferResult(getRequest(ChargePurchasePanel.this), font, parentScreen);
            }

        };
    }

    private void buildLayout()
    {
        setSize(font, parentScreen);
        add(serialField, 21, 118);
        add(buyButton, 117, 115);
        if(request != null)
            add(cardTitle, (90 - request.getCompanyName().length()) / 2, 140);
        else
            add(cardTitle, 21, 140);
        add(payButton, 117, 140);
        add(amountField, 21, 164);
        add(inquiryButton, 117, 164);
        add(nextButton, 29, 202);
        add(purchaseButton, 130, 202);
        final HeaderImage label = new HeaderImage(Images.getImage(Images.imageIndex174));
        add(label, 15, 85);
        label.keyListener = new KeyHandler() {

            public void keyPressed(Widget controller, int keyCode)
            {
                // the '1' key purchases, the '0' key goes back
                if(keyCode == 49)
                    getPurchaseButton(ChargePurchasePanel.this).actionListener.actionPerformed(label);
                else
                if(keyCode == 48)
                    getNextButton(ChargePurchasePanel.this).actionListener.actionPerformed(label);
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

    public static ChargeRequest getRequest(ChargePurchasePanel panel)
    {
        return panel.request;
    }

    public static ChargeTransaction getCompanyList(ChargePurchasePanel panel)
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

    private ChargeRequest request;
    private CaptionLabel cardTitle;
    private InputField amountField;
    private InputField serialField;
    private ImageButton nextButton;
    private ImageButton purchaseButton;
    private ImageButton buyButton;
    private ImageButton payButton;
    private ImageButton inquiryButton;
    private ChargeTransaction companyList;

}
