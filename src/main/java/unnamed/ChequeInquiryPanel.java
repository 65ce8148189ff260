package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ChequeInquiryPanel extends BasePanel {

    public ChequeInquiryPanel(int i, int j, ChequeRequest request)
    {
        super(i, j, "\u062f\u0631\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06cc\u0643 \u0628\u0631\u06af \u0686\u0643 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
        chequeRequest = null;
        if(request != null)
            chequeRequest = request;
        else
            chequeRequest = new ChequeRequest();
        chequeService = new ChequeInquiry();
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
        accountField = new InputField(1, false, 6);
        prefixField = new InputField(1, false, 6);
        suffixField = new InputField(1, false, 2);
        codeField = new InputField(1, false, 15);
        accountField.setSize(60, 17);
        prefixField.setSize(60, 17);
        suffixField.setSize(20, 17);
        codeField.setSize(111, 17);
        if(chequeRequest != null && !chequeRequest.first.equals(""))
            accountField.setText2(chequeRequest.first);
        if(chequeRequest != null && !chequeRequest.second.equals(""))
        {
            prefixField.setText2(chequeRequest.second.substring(0, 6));
            suffixField.setText2(chequeRequest.second.substring(6));
        }
        if(chequeRequest != null && !chequeRequest.third.equals(""))
            codeField.setText2(chequeRequest.third);
        codeField.setEditable(false);
        backButton = new ImageButton(Images.getImage(Images.imageIndex68));
        backButton.setImage(2, Images.getImage(Images.imageIndex67));
        backButton.setImage(3, Images.getImage(Images.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                MobileBanking.getInstance().showPanel(new ChequeMenuPanel(parentScreen, font));
            }

        };
        inquiryButton = new ImageButton(Images.getImage(Images.imageIndex95));
        inquiryButton.setImage(2, Images.getImage(Images.imageIndex94));
        inquiryButton.setImage(3, Images.getImage(Images.imageIndex93));
        inquiryButton.setState(0);
        inquiryButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                // the first part is zero-padded to six digits
                String second = (new StringBuffer()).append((getPrefixField(ChequeInquiryPanel.this).text7.length() == 6 ? getPrefixField(ChequeInquiryPanel.this).text7 : TextUtil.padLeft(6, getPrefixField(ChequeInquiryPanel.this).text7, "0"))).append(getSuffixField(ChequeInquiryPanel.this).text7).toString();
                ChequeRequest req = new ChequeRequest(getChequeRequest(ChequeInquiryPanel.this).third, getAccountField(ChequeInquiryPanel.this).text7, second);
                getChequeService(ChequeInquiryPanel.this).sendInquiry(req, font, parentScreen);
            }

        };
        payButton = new ImageButton(Images.getImage(Images.imageIndex92));
        payButton.setImage(2, Images.getImage(Images.imageIndex91));
        payButton.setImage(3, Images.getImage(Images.imageIndex90));
        payButton.setState(0);
        payButton.actionListener = new ButtonListener() {

            public void actionPerformed(Object obj)
            {
                String second = (new StringBuffer()).append(getPrefixField(ChequeInquiryPanel.this).text7).append(getSuffixField(ChequeInquiryPanel.this).text7).toString();
                ChequeRequest req = new ChequeRequest(getChequeRequest(ChequeInquiryPanel.this).third, getAccountField(ChequeInquiryPanel.this).text7, second);
                AccountSelectPanel dialog;
                if((dialog = new AccountSelectPanel(parentScreen, font, 6, req)).itemCount > 0)
                {
                    MobileBanking.getInstance().showPanel(dialog);
                    return;
                } else
                {
                    MobileBanking.getInstance().showPanel(new MessagePanel(parentScreen, font, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new ChequeInquiryPanel(parentScreen, font, req)));
                    return;
                }
            }

        };
    }

    private void buildLayout()
    {
        setSize(font, parentScreen);
        add(codeField, 21, 142);
        add(payButton, 134, 138);
        add(accountField, 21, 165);
        add(prefixField, 21, 189);
        add(suffixField, 110, 189);
        add(backButton, 29, 218);
        add(inquiryButton, 130, 218);
        final HeaderImage label = new HeaderImage(Images.getImage(Images.imageIndex175));
        add(label, 15, 106);
        label.keyListener = new KeyHandler() {

            public void keyPressed(Widget controller, int keyCode)
            {
                // the '1' key runs the inquiry, the '0' key goes back
                if(keyCode == 49)
                    getInquiryButton(ChequeInquiryPanel.this).actionListener.actionPerformed(label);
                else
                if(keyCode == 48)
                    getBackButton(ChequeInquiryPanel.this).actionListener.actionPerformed(label);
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

    public static InputField getPrefixField(ChequeInquiryPanel panel)
    {
        return panel.prefixField;
    }

    public static InputField getSuffixField(ChequeInquiryPanel panel)
    {
        return panel.suffixField;
    }

    public static ChequeRequest getChequeRequest(ChequeInquiryPanel panel)
    {
        return panel.chequeRequest;
    }

    public static InputField getAccountField(ChequeInquiryPanel panel)
    {
        return panel.accountField;
    }

    public static ChequeInquiry getChequeService(ChequeInquiryPanel panel)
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

    private ChequeRequest chequeRequest;
    private InputField accountField;
    private InputField prefixField;
    private InputField suffixField;
    private InputField codeField;
    private ImageButton backButton;
    private ImageButton inquiryButton;
    private ImageButton payButton;
    private ChequeInquiry chequeService;

}
