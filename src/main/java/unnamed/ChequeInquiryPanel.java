package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ChequeInquiryPanel extends BasePanel {

    public ChequeInquiryPanel(int height, int width, StringTriple request)
    {
        super(height, width, "\u062f\u0631\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06cc\u0643 \u0628\u0631\u06af \u0686\u0643 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
        chequeRequest = null;
        if(request != null)
            chequeRequest = request;
        else
            chequeRequest = new StringTriple();
        chequeService = new PaymentSender();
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
        accountField = new AmountField(1, false, 6);
        prefixField = new AmountField(1, false, 6);
        suffixField = new AmountField(1, false, 2);
        codeField = new AmountField(1, false, 15);
        accountField.setSize(60, 17);
        prefixField.setSize(60, 17);
        suffixField.setSize(20, 17);
        codeField.setSize(111, 17);
        if(chequeRequest != null && !chequeRequest.chequeId.equals(""))
            accountField.setValue(chequeRequest.chequeId);
        if(chequeRequest != null && !chequeRequest.chequeSerial.equals(""))
        {
            prefixField.setValue(chequeRequest.chequeSerial.substring(0, 6));
            suffixField.setValue(chequeRequest.chequeSerial.substring(6));
        }
        if(chequeRequest != null && !chequeRequest.accountNumber.equals(""))
            codeField.setValue(chequeRequest.accountNumber);
        codeField.setEnabledState(false);
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                MobileBanking.getInstance().showPanel(new CardMenuScreen(height, width));
            }

        };
        inquiryButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex95));
        inquiryButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
        inquiryButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
        inquiryButton.setState(0);
        inquiryButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // the first part is zero-padded to six digits; an empty one stays empty
                String second = (new StringBuffer()).append((getPrefixField(ChequeInquiryPanel.this).value.length() % 6 == 0 ? getPrefixField(ChequeInquiryPanel.this).value : BillUtils.padLeft(6, getPrefixField(ChequeInquiryPanel.this).value, "0"))).append(getSuffixField(ChequeInquiryPanel.this).value).toString();
                StringTriple req = new StringTriple(getChequeRequest(ChequeInquiryPanel.this).accountNumber, getAccountField(ChequeInquiryPanel.this).value, second);
                getChequeService(ChequeInquiryPanel.this).submitChequeInquiry(req, width, height);
            }

        };
        payButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
        payButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
        payButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
        payButton.setState(0);
        payButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                String second = (getPrefixField(ChequeInquiryPanel.this).value + getSuffixField(ChequeInquiryPanel.this).value).length() == 0 ? "" : (new StringBuffer()).append(BillUtils.padLeft(6, getPrefixField(ChequeInquiryPanel.this).value, "0")).append(getSuffixField(ChequeInquiryPanel.this).value).toString();
                StringTriple req = new StringTriple(getChequeRequest(ChequeInquiryPanel.this).accountNumber, getAccountField(ChequeInquiryPanel.this).value, second);
                AccountListScreen dialog;
                if((dialog = new AccountListScreen(height, width, 6, req)).itemCount > 0)
                {
                    MobileBanking.getInstance().showPanel(dialog);
                    return;
                } else
                {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new ChequeInquiryPanel(height, width, req)));
                    return;
                }
            }

        };
    }

    private void buildLayout()
    {
        setSize(width, height);
        addAt(codeField, 21, 142);
        addAt(payButton, 134, 138);
        addAt(accountField, 21, 165);
        addAt(prefixField, 21, 189);
        addAt(suffixField, 110, 189);
        addAt(backButton, 29, 218);
        addAt(inquiryButton, 130, 218);
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex175));
        addAt(label, 15, 106);
        label.keyListener = new KeyListener() {

            public void onKey(Displayable controller, int keyCode)
            {
                // the '1' key runs the inquiry, the '0' key goes back
                if(keyCode == 49)
                    getInquiryButton(ChequeInquiryPanel.this).actionListener.actionPerformed(label);
                else
                if(keyCode == 48)
                    getBackButton(ChequeInquiryPanel.this).actionListener.actionPerformed(label);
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

    public static AmountField getPrefixField(ChequeInquiryPanel panel)
    {
        return panel.prefixField;
    }

    public static AmountField getSuffixField(ChequeInquiryPanel panel)
    {
        return panel.suffixField;
    }

    public static StringTriple getChequeRequest(ChequeInquiryPanel panel)
    {
        return panel.chequeRequest;
    }

    public static AmountField getAccountField(ChequeInquiryPanel panel)
    {
        return panel.accountField;
    }

    public static PaymentSender getChequeService(ChequeInquiryPanel panel)
    {
        return panel.chequeService;
    }

    public static ImageButton getInquiryButton(ChequeInquiryPanel panel)
    {
        return panel.inquiryButton;
    }

    public static ImageButton getBackButton(ChequeInquiryPanel panel)
    {
        return panel.backButton;
    }

    private StringTriple chequeRequest;
    private AmountField accountField;
    private AmountField prefixField;
    private AmountField suffixField;
    private AmountField codeField;
    private ImageButton backButton;
    private ImageButton inquiryButton;
    private ImageButton payButton;
    private PaymentSender chequeService;

}
