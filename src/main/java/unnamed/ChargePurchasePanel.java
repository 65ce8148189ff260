/*
 * Builds the screen for buying a prepaid charge, showing the account, company and amount held in
 * one shared DataSource request in read-only fields. A picker button beside each field opens a
 * selection screen and passes it that same request object. The purchase button hands the request
 * to a TransferHandler, and the back button opens a StatementPanel. The constructor runs
 * buildFields, then buildLayout, then refresh, because the layout places widgets that the first
 * step creates. Key presses reach the panel through a focused image label, which forwards '1' and
 * '0' to the purchase and back buttons.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ChargePurchasePanel extends BasePanel {

    public ChargePurchasePanel(int height, int width, DataSource request)
    {
        super(height, width, "\u0628\u0631\u0627\u064a \u062e\u0631\u064a\u062f \u0634\u0627\u0631\u0698 \u0633\u064a\u0645 \u06a9\u0627\u0631\u062a \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0628\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u0648 \u0634\u0631\u06a9\u062a \u062e\u062f\u0645\u0627\u062a\u06cc \u0648 \u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0643\u0644\u064a\u062f \u062e\u0631\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        // A null request is replaced with an empty DataSource, so buildFields and every listener
        // below always have an object to read and to hand on to the picker screens.
        if(request != null)
            this.request = request;
        else
            this.request = new DataSource();
        // One sender is made per panel, and only the purchase button uses it.
        chargeSender = new TransferHandler();
        init();
    }

    /**
     * The order matters: buildLayout adds the widgets buildFields creates, and refresh runs only
     * once everything is in place.
     */
    private void init()
    {
        buildFields();
        buildLayout();
        refresh();
    }

    private void buildFields()
    {
        companyField = new MaskedInputField();
        // The account and the amount use the same AmountField setup; of the two, only the amount
        // gets digit grouping.
        accountField = new AmountField(1, false, 15);
        amountField = new AmountField(1, false, 15);
        companyField.setSize(90, 17);
        accountField.setSize(90, 17);
        amountField.setSize(90, 17);
        amountField.groupDigits = true;
        // Each field is filled only when its request value is non-empty, so a new request leaves
        // all three blank. The company field shows the text from getCompanyName, not the company
        // value itself.
        if(request != null && !request.amount.equals(""))
            amountField.setValue(request.amount);
        if(request != null && !request.company.equals(""))
            companyField.setText(request.getCompanyName(), 1);
        if(request != null && !request.account.equals(""))
            accountField.setValue(request.account);
        // All three fields are disabled, so their contents come from the request and not from
        // typing.
        companyField.setEnabledState(false);
        accountField.setEnabledState(false);
        amountField.setEnabledState(false);
        // The three picker buttons share one image set for states 0, 2 and 3, and each starts in
        // state 0.
        accountButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
        accountButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
        accountButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
        accountButton.setState(0);
        accountButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // The account list receives the request together with the number 11. If the list
                // has items, it is shown. Otherwise a ReceiptPanel with a fixed message appears,
                // and it is given a new ChargePurchasePanel built on the same request, so the
                // choices made so far are kept.
                AccountListScreen dialog = new AccountListScreen(height, width, 11, request);
                if(dialog.itemCount > 0)
                {
                    MobileBanking.getInstance().showPanel(dialog);
                    return;
                } else
                {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height, width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new ChargePurchasePanel(height, width, request)));
                    return;
                }
            }

        };
        companyButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
        companyButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
        companyButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
        companyButton.setState(0);
        companyButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // Unlike the amount picker, the company picker opens with no precondition.
                CompanySelectScreen dialog = new CompanySelectScreen(height, width, request);
                MobileBanking.getInstance().showPanel(dialog);
            }

        };
        amountButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
        amountButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex91));
        amountButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex90));
        amountButton.setState(0);
        amountButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // amounts can only be chosen once a company is selected
                if(!request.company.equals(""))
                {
                    AccountsPanel dialog = new AccountsPanel(height, width, request);
                    MobileBanking.getInstance().showPanel(dialog);
                }
            }

        };
        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {

            public void actionPerformed(Object obj)
            {
                // Going back builds a new StatementPanel and does not pass the request on.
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
                // The purchase sends the request as it stands; the disabled fields only display
                // values and are not read back here. Note that the handler takes width before
                // height.
                chargeSender.submitChargePurchase(request, width, height);
            }

        };
    }

    private void buildLayout()
    {
        setSize(width, height);
        addAt(accountField, 21, 118);
        addAt(accountButton, 117, 115);
        // The company field is centred by the length of the name: a 10-character name gives x =
        // (90 - 10) / 2 = 40, and an 11-character name gives 39 because of integer division.
        if(request != null)
            addAt(companyField, (90 - request.getCompanyName().length()) / 2, 140);
        else
            addAt(companyField, 21, 140);
        addAt(companyButton, 117, 140);
        addAt(amountField, 21, 164);
        addAt(amountButton, 117, 164);
        addAt(backButton, 29, 202);
        addAt(purchaseButton, 130, 202);
        // The label is final so the anonymous listeners can reach it. Its key listener calls the
        // buttons' listeners directly and passes the label as the source.
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex174));
        addAt(label, 15, 85);
        label.keyListener = new KeyListener() {

            public void onKey(Displayable controller, int keyCode)
            {
                // the '1' key purchases, the '0' key goes back
                if(keyCode == 49)
                    purchaseButton.actionListener.actionPerformed(label);
                else
                if(keyCode == 48)
                    backButton.actionListener.actionPerformed(label);
            }

            public void onChar(Displayable widget, int i, char c)
            {
            }

        };
        // Focus returns to the label each time the panel is entered again, so the '1' and '0' keys
        // keep working after a visit to another screen.
        screenListener = new ScreenListener() {

            public void onEnter(Displayable parent)
            {
                label.requestFocus();
            }

            public void onExit(Displayable widget)
            {
            }

        };
        // This gives the label focus for the first display, before any enter event.
        label.requestFocus();
    }

    /**
     * The request is shared with the picker screens and the purchase handler, and after the
     * constructor it is never null.
     */
    private DataSource request;
    private MaskedInputField companyField;
    private AmountField amountField;
    private AmountField accountField;
    private ImageButton backButton;
    private ImageButton purchaseButton;
    private ImageButton accountButton;
    private ImageButton companyButton;
    private ImageButton amountButton;
    private TransferHandler chargeSender;

}
