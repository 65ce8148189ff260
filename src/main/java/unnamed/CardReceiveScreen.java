/*
 * Screen for entering a bill ID, payment ID and amount against a read-only account taken from a
 * TransferInfo, then paying it. The pay button works in two stages: the first press shows a logo
 * chosen from the bill ID and swaps the button to send images. The second press packs the field
 * values into a new TransferInfo for BillPaymentHandler.submitPayment. The account list button
 * packs the same values and opens an AccountListScreen, or a ReceiptPanel when the list is empty,
 * so entries carry over. A focused header label maps keys 1 and 0 to pay and back.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

import javax.microedition.lcdui.Image;

public final class CardReceiveScreen extends BasePanel {

    private ImageTextLabel billTypeLogo;

    /**
     * Never null after the constructor, which substitutes an empty TransferInfo; its account type
     * and number go into every TransferInfo built on this screen.
     */
    private TransferInfo billInfo;
    private BillPaymentHandler paymentHandler;

    private ImageButton backButton;
    private ImageButton payButton;
    private ImageButton accountListButton;
    /**
     * payIcon stays a field because the pay listener compares button image 0 with this exact
     * instance to tell which stage it is in; field initializers run before the constructor body,
     * so both icons exist when createFields uses them.
     */
    private Image payIcon = BitmapFont.getImage(BitmapFont.imageIndex86);
    private Image sendIcon = BitmapFont.getImage(BitmapFont.imageIndex95);

    private AmountField billIdField;
    private AmountField paymentIdField;
    private AmountField amountField;
    private AmountField accountField;

    public CardReceiveScreen(int panelHeight, int panelWidth, TransferInfo billInfo) {
        super(panelHeight, panelWidth, "\u0628\u0631\u0627\u064a \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u0647\u0627 \u0634\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u0628\u0627 \u062a\u0643\u0645\u064a\u0644 \u0633\u0627\u064a\u0631 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u0648\u0631\u062f \u0646\u064a\u0627\u0632 \u062c\u0647\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u0648 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0648\u0639 \u0642\u0628\u0636 \u067e\u0631\u062f\u0627\u062e\u062a\u064a \u0631\u0627 \u0645\u0644\u0627\u062d\u0638\u0647 \u062e\u0648\u0627\u0647\u064a\u062f \u0643\u0631\u062f.\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0631\u0627\u064a \u0627\u0646\u062c\u0627\u0645 \u0646\u0647\u0627\u064a\u064a \u067e\u0631\u062f\u0627\u062e\u062a \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        if(billInfo != null) {
            this.billInfo = billInfo;
        }
        else {
            this.billInfo = new TransferInfo();
        }
        // One handler per screen instance; every second-stage press submits through it.
        this.paymentHandler = new BillPaymentHandler();
        initLayout();
       }

    private void initLayout() {
        createFields();
        layoutComponents();
        refresh();
    }

    private void createFields() {
       // The four fields differ only in their last constructor argument, and all share a 112 by 17
       // size set below.
       amountField = new AmountField(1, false, 10);
       accountField = new AmountField(1, false, 15);
       billIdField = new AmountField(1, false, 13);
       paymentIdField = new AmountField(1, false, 13);

       amountField.setSize(112, 17);
       accountField.setSize(112, 17);
       billIdField.setSize(112, 17);
       paymentIdField.setSize(112, 17);

       // Only non-empty values from billInfo prefill the fields, so an empty string leaves a field
       // at its initial state.
       if(billInfo != null && !billInfo.amount.equals(""))
       amountField.setValue(billInfo.amount);

       if(billInfo != null && !billInfo.billId.equals(""))
       billIdField.setValue(billInfo.billId);

       if(billInfo != null && !billInfo.paymentId.equals(""))
       paymentIdField.setValue(billInfo.paymentId);

       if(billInfo != null && !billInfo.accountNumber.equals(""))
       accountField.setValue(billInfo.accountNumber);

       // The account field is disabled, so the account comes from billInfo rather than from typing
       // here; only the amount shows grouped digits.
       accountField.setEnabledState(false);
       amountField.groupDigits = true;

       billTypeLogo = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex50));

       backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
       backButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex67));
       backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
       backButton.setState(0);
       backButton.actionListener = new ActionListener() {
           public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MainMenuForm(height,width));
           }

       };

       payButton = new ImageButton(payIcon);
       payButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex85));
       payButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex84));
       payButton.setState(0);
       payButton.actionListener = new ActionListener() {
           public void actionPerformed(Object source) {
               // first press shows the bill type, the next one sends the payment
               if(payButton.getImage(0).equals(payIcon)) {
                    // The first stage picks the logo index from the bill ID text as it stands at
                    // this press; once image 0 becomes sendIcon below, nothing here restores
                    // payIcon, so every later press takes the submit branch.
                    int logoIndex = BillPaymentHandler.billTypeImageIndex(billIdField.value);
                    billTypeLogo.setImage(BitmapFont.getImage(logoIndex));

                    payButton.setImage(0, sendIcon);
                    payButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
                    payButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
                    // refresh redraws the new logo and the swapped button images.
                    refresh();
               }
               else {
                    // The payment is built from the current field text plus billInfo's account
                    // type and number; note submitPayment receives width before height.
                    TransferInfo bill = new TransferInfo(amountField.value, billInfo.accountType, billInfo.accountNumber, billIdField.value, paymentIdField.value);
                    paymentHandler.submitPayment(bill, width, height);
               }
           }

       };

       accountListButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
       accountListButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex91));
       accountListButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex90));
       accountListButton.setState(0);
       accountListButton.actionListener = new ActionListener() {
           public void actionPerformed(Object source) {
               // Snapshots the entries into a TransferInfo and hands it to an account list in mode
               // 2; when its itemCount is zero, a ReceiptPanel is shown instead, paired with a new
               // CardReceiveScreen prefilled from the same snapshot.
               TransferInfo bill = new TransferInfo(amountField.value, billInfo.accountType, billInfo.accountNumber, billIdField.value, paymentIdField.value);
               AccountListScreen accList = new AccountListScreen(height, width, 2, bill);
               if(accList.itemCount > 0) {
                   MobileBanking.getInstance().showPanel(accList);
               }
               else {
                   BasePanel messagePanel = new ReceiptPanel(height,width,"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.",new CardReceiveScreen(height,width,bill));
                   MobileBanking.getInstance().showPanel(messagePanel);
               }

           }

       };
   }
   /**
    * Unlike the centred menu, positions here are fixed pixel coordinates, with the account list
    * button beside the account field and back and pay sharing the row at y 240.
    */
   private void layoutComponents() {
       this.setSize(width,height);
       this.addAt(accountField, 21, 118);
       this.addAt(accountListButton, 135, 115);
       this.addAt(billIdField, 21, 140);
       this.addAt(paymentIdField, 21, 164);
       this.addAt(amountField, 21, 189);
       this.addAt(billTypeLogo, 51, 209);
       this.addAt(backButton, 29, 240);
       this.addAt(payButton, 130, 240);


       // Key 1 fires the pay listener, so it follows the same two stages as a tap; 0 goes back,
       // and other keys do nothing.
       final ImageTextLabel headerLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex42));
       addAt(headerLabel, 15, 85);

       headerLabel.keyListener = new KeyListener() {
           public void onKey(Displayable origin, int keyCode) {
               if(keyCode == '1') {
                   payButton.actionListener.actionPerformed(headerLabel);
               }
               else if(keyCode == '0') {
                   backButton.actionListener.actionPerformed(headerLabel);
               }
           }

           public void onChar(Displayable origin, int keyCode, char keyChar) {
           }
       };

       // Focus returns to the header label on every entry, and is also requested once immediately
       // below.
       this.screenListener = new ScreenListener() {
           public void onEnter(Displayable origin) {
               headerLabel.requestFocus();
           }

           public void onExit(Displayable origin) {
           }
       };
       headerLabel.requestFocus();
   }
}
