package unnamed;

import com.aldaria.j2me.client.MobileBanking;

import javax.microedition.lcdui.Image;

public final class CardReceiveScreen extends BasePanel {

    private ImageTextLabel menuBar;

    private TransferInfo cardInfo = null;
    private BillPaymentHandler transferHelper = null;

    private ImageButton acceptButton;
    private ImageButton confirmButton;
    private ImageButton detailsButton;
    private Image acceptIcon = BitmapFont.getImage(BitmapFont.imageIndex86);
    private Image cancelIcon = BitmapFont.getImage(BitmapFont.imageIndex95);

    private AmountField amountField;
    private AmountField accountField;
    private AmountField pinField;
    private AmountField cardField;

    public CardReceiveScreen(int panelHeight, int panelWidth, TransferInfo cardInfo) {
        super(panelHeight, panelWidth, "\u0628\u0631\u0627\u064a \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u0628\u0647 \u0634\u0643\u0644 \u062e\u0627\u0646\u0647 \u0648\u0627\u0631\u062f \u0635\u0641\u062d\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628\u0647\u0627 \u0634\u062f\u0647 \u0648 \u064a\u0643\u064a \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u064a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u0628\u0627 \u062a\u0643\u0645\u064a\u0644 \u0633\u0627\u064a\u0631 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u0648\u0631\u062f \u0646\u064a\u0627\u0632 \u062c\u0647\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636 \u0648 \u0641\u0634\u0631\u062f\u0646 \u0643\u0644\u064a\u062f \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0648\u0639 \u0642\u0628\u0636 \u067e\u0631\u062f\u0627\u062e\u062a\u064a \u0631\u0627 \u0645\u0644\u0627\u062d\u0638\u0647 \u062e\u0648\u0627\u0647\u064a\u062f \u0643\u0631\u062f.\u062f\u0631 \u0635\u0648\u0631\u062a \u0635\u062d\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0631\u0627\u064a \u0627\u0646\u062c\u0627\u0645 \u0646\u0647\u0627\u064a\u064a \u067e\u0631\u062f\u0627\u062e\u062a \u0643\u0644\u064a\u062f \u0627\u0631\u0633\u0627\u0644 \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f.");
        if(cardInfo != null) {
            this.cardInfo = cardInfo;
        }
        else {
            this.cardInfo = new TransferInfo();
        }
        this.transferHelper = new BillPaymentHandler();
        initLayout();
       }

    private void initLayout() {
        createFields();
        layoutComponents();
        refresh();
    }

    private void createFields() {
       pinField = new AmountField(1, false, 10);
       cardField = new AmountField(1, false, 15);
       amountField = new AmountField(1, false, 13);
       accountField = new AmountField(1, false, 13);

       pinField.setSize(112, 17);
       cardField.setSize(112, 17);
       amountField.setSize(112, 17);
       accountField.setSize(112, 17);

       if(cardInfo != null && !cardInfo.amount.equals(""))
       pinField.setValue(cardInfo.amount);

       if(cardInfo != null && !cardInfo.billId.equals(""))
       amountField.setValue(cardInfo.billId);

       if(cardInfo != null && !cardInfo.paymentId.equals(""))
       accountField.setValue(cardInfo.paymentId);

       if(cardInfo != null && !cardInfo.accountNumber.equals(""))
       cardField.setValue(cardInfo.accountNumber);

       cardField.setEnabledState(false);
       pinField.groupDigits = true;

       menuBar = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex50));

       acceptButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
       acceptButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex67));
       acceptButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
       acceptButton.setState(0);
       acceptButton.actionListener = new ActionListener() {
           public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MainMenuForm(height,width));
           }

       };

       confirmButton = new ImageButton(acceptIcon);
       confirmButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex85));
       confirmButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex84));
       confirmButton.setState(0);
       confirmButton.actionListener = new ActionListener() {
           public void actionPerformed(Object source) {
               // first press shows the bill type, the next one sends the payment
               if(confirmButton.getImage(0).equals(acceptIcon)) {
                    int billCode = BillPaymentHandler.billTypeImageIndex(amountField.value);
                    menuBar.setImage(BitmapFont.getImage(billCode));

                    confirmButton.setImage(0, cancelIcon);
                    confirmButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex94));
                    confirmButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex93));
                    refresh();
               }
               else {
                    TransferInfo cardInfo = new TransferInfo(pinField.value, CardReceiveScreen.this.cardInfo.accountType, CardReceiveScreen.this.cardInfo.accountNumber, amountField.value, accountField.value);
                    transferHelper.submitPayment(cardInfo, width, height);
               }
           }

       };

       detailsButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex92));
       detailsButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex91));
       detailsButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex90));
       detailsButton.setState(0);
       detailsButton.actionListener = new ActionListener() {
           public void actionPerformed(Object source) {
               TransferInfo cardInfo = new TransferInfo(pinField.value, CardReceiveScreen.this.cardInfo.accountType, CardReceiveScreen.this.cardInfo.accountNumber, amountField.value, accountField.value);
               AccountListScreen accList = new AccountListScreen(height, width, 2, cardInfo);
               if(accList.itemCount > 0) {
                   MobileBanking.getInstance().showPanel(accList);
               }
               else {
                   BasePanel prevScreen = new ReceiptPanel(height,width,"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.",new CardReceiveScreen(height,width,cardInfo));
                   MobileBanking.getInstance().showPanel(prevScreen);
               }

           }

       };
   }
   private void layoutComponents() {
       this.setSize(width,height);
       this.addAt(cardField, 21, 118);
       this.addAt(detailsButton, 135, 115);
       this.addAt(amountField, 21, 140);
       this.addAt(accountField, 21, 164);
       this.addAt(pinField, 21, 189);
       this.addAt(menuBar, 51, 209);
       this.addAt(acceptButton, 29, 240);
       this.addAt(confirmButton, 130, 240);


       final ImageTextLabel menu = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex42));
       addAt(menu, 15, 85);

       menu.keyListener = new KeyListener() {
           public void onKey(Displayable origin, int keyCode) {
               if(keyCode == '1') {
                   confirmButton.actionListener.actionPerformed(menu);
               }
               else if(keyCode == '0') {
                   acceptButton.actionListener.actionPerformed(menu);
               }
           }

           public void onChar(Displayable origin, int flags, char keyChar) {
           }
       };

       this.screenListener = new ScreenListener() {
           public void onEnter(Displayable origin) {
               menu.requestFocus();
           }

           public void onExit(Displayable origin) {
           }
       };
       menu.requestFocus();
   }
}
