/*
 * Builds a screen for asking about a single cheque. The user types the cheque id and a serial
 * split over two fields, while the account number comes from a StringTriple request and is
 * read-only. The inquiry button joins the serial parts, packs account, id and serial into a new
 * StringTriple and hands it to a PaymentSender. The account-list button packs the same values and
 * opens an account picker with them, so input already typed travels with it. As in the other
 * panels, construction runs buildFields, buildLayout and refresh in that order, and a focused
 * label maps '1' to the inquiry and '0' to back.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ChequeInquiryPanel extends BasePanel {

    public ChequeInquiryPanel(int height, int width, StringTriple request)
    {
        super(height, width, "\u062f\u0631\u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06cc\u0643 \u0628\u0631\u06af \u0686\u0643 \u062e\u0648\u062f \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
        // A null request is replaced with a new StringTriple, so both listeners always have an
        // object to read the account number from.
        if(request != null)
            chequeRequest = request;
        else
            chequeRequest = new StringTriple();
        // Only the inquiry button uses this sender.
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
        chequeIdField = new AmountField(1, false, 6);
        prefixField = new AmountField(1, false, 6);
        suffixField = new AmountField(1, false, 2);
        accountField = new AmountField(1, false, 15);
        chequeIdField.setSize(60, 17);
        prefixField.setSize(60, 17);
        suffixField.setSize(20, 17);
        accountField.setSize(111, 17);
        if(chequeRequest != null && !chequeRequest.chequeId.equals(""))
            chequeIdField.setValue(chequeRequest.chequeId);
        // A stored serial is split into its first six characters and the rest, so "12345678" gives
        // "123456" and "78". It must hold at least six characters, or substring(0, 6) throws.
        if(chequeRequest != null && !chequeRequest.chequeSerial.equals(""))
        {
            prefixField.setValue(chequeRequest.chequeSerial.substring(0, 6));
            suffixField.setValue(chequeRequest.chequeSerial.substring(6));
        }
        if(chequeRequest != null && !chequeRequest.accountNumber.equals(""))
            accountField.setValue(chequeRequest.accountNumber);
        // Only the account field is disabled; the id and both serial fields stay editable.
        accountField.setEnabledState(false);
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // Going back opens a new CardMenuScreen, and the values typed here are not passed
                // on.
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
                String serial = (prefixField.value.length() % 6 == 0 ? prefixField.value : BillUtils.padLeft(6, prefixField.value, "0")) + suffixField.value;
                // The account number comes from the request, not from the disabled field. A new
                // triple is built on every press, so chequeRequest itself is never changed.
                StringTriple req = new StringTriple(chequeRequest.accountNumber, chequeIdField.value, serial);
                // The sender takes width before height.
                chequeService.submitChequeInquiry(req, width, height);
            }

        };
        accountListButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
        accountListButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
        accountListButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
        accountListButton.setState(0);
        accountListButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // This differs from the inquiry path: the prefix goes through padLeft whenever
                // prefix plus suffix is non-empty, even if it already has six characters. Only
                // when both are empty is the serial "". For example, an empty prefix with suffix
                // "78" still gives padLeft(6, "", "0") + "78".
                String serial = (prefixField.value + suffixField.value).length() == 0 ? "" : BillUtils.padLeft(6, prefixField.value, "0") + suffixField.value;
                StringTriple req = new StringTriple(chequeRequest.accountNumber, chequeIdField.value, serial);
                // The picker receives 6 and the packed triple. If the list is empty, the
                // ReceiptPanel gets a new panel built from req, whose buildFields reads the typed
                // id and serial back in.
                AccountListScreen accountList = new AccountListScreen(height, width, 6, req);
                if(accountList.itemCount > 0)
                {
                    MobileBanking.getInstance().showPanel(accountList);
                } else
                {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new ChequeInquiryPanel(height, width, req)));
                }
            }

        };
    }

    private void buildLayout()
    {
        setSize(width, height);
        addAt(accountField, 21, 142);
        addAt(accountListButton, 134, 138);
        addAt(chequeIdField, 21, 165);
        addAt(prefixField, 21, 189);
        // The suffix sits to the right of the prefix on the same row, y = 189.
        addAt(suffixField, 110, 189);
        addAt(backButton, 29, 218);
        addAt(inquiryButton, 130, 218);
        // The label holds focus and the key listener; it is final so the anonymous listeners can
        // reach it.
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex175));
        addAt(label, 15, 106);
        label.keyListener = new KeyListener() {

            public void onKey(Displayable origin, int keyCode)
            {
                // the '1' key runs the inquiry, the '0' key goes back
                if(keyCode == 49)
                    inquiryButton.actionListener.actionPerformed(label);
                else
                if(keyCode == 48)
                    backButton.actionListener.actionPerformed(label);
            }

            public void onChar(Displayable origin, int keyCode, char c)
            {
            }

        };
        // Focus returns to the label each time the panel is entered again, so the keys still work
        // after leaving and coming back.
        screenListener = new ScreenListener() {

            public void onEnter(Displayable screen)
            {
                label.requestFocus();
            }

            public void onExit(Displayable screen)
            {
            }

        };
        label.requestFocus();
    }

    /**
     * After the constructor this is never null. It supplies the account number for both buttons
     * and the initial field values.
     */
    private StringTriple chequeRequest;
    private AmountField chequeIdField;
    private AmountField prefixField;
    private AmountField suffixField;
    private AmountField accountField;
    private ImageButton backButton;
    private ImageButton inquiryButton;
    private ImageButton accountListButton;
    private PaymentSender chequeService;

}
