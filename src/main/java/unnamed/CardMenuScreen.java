package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CardMenuScreen extends BasePanel {

    private ImageButton cardsButton;
    private ImageButton loansButton;
    private ImageButton transfersButton;
    private ImageButton billsButton;
    private ImageButton chargeButton;

    private MenuRouter menuModel = null;

    public CardMenuScreen(int panelHeight, int panelWidth) {
        super(panelHeight, panelWidth, "\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0686\u0643\u0647\u0627\u06cc \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062c\u0627\u0645 \u0648 \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u0622\u0644\u0641\u0627 \u0648 \u0622\u0644\u0641\u0627 \u0645\u062a\u0645\u0631\u06a9\u0632 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.");
        menuModel = new MenuRouter(panelHeight, panelWidth);
        initLayout();
    }

    private void initLayout() {
        createFields();
        layoutComponents();
        refresh();
    }

    private void createFields() {
        this.setSize(width, height);

        cardsButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex191));
        cardsButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex190));
        cardsButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex189));
        cardsButton.setState(0);
        cardsButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                menuModel.openMenu(4);
            }
        };


        loansButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex194));
        loansButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex193));
        loansButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex192));
        loansButton.setState(0);
        loansButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                menuModel.openMenu(11);
            }
        };

        transfersButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex179));
        transfersButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex178));
        transfersButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex177));
        transfersButton.setState(0);
        transfersButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                AccountListScreen accList = new AccountListScreen(height, width, 8);
                if(accList.getCentralizedCardCount() > 0) {
                    MobileBanking.getInstance().showPanel(accList);
                }
                else {
                    BasePanel prevScreen = new ReceiptPanel(height,width,"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.",new CardMenuScreen(height,width));
                    MobileBanking.getInstance().showPanel(prevScreen);
                }
            }

        };


        billsButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex182));
        billsButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex181));
        billsButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex180));
        billsButton.setState(0);
        billsButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                AccountListScreen accList = new AccountListScreen(height, width, 7);
                if(accList.getMellatCardCount() > 0 || accList.getCentralizedCardCount() > 0) {
                    MobileBanking.getInstance().showPanel(accList);
                }
                else {
                    BasePanel prevScreen = new ReceiptPanel(height,width,"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.",new CardMenuScreen(height,width));
                    MobileBanking.getInstance().showPanel(prevScreen);
                }
            }

        };

        chargeButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex116));
        chargeButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex115));
        chargeButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex114));
        chargeButton.setState(0);
        chargeButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MainMenuForm(height,width));
            }
        };
    }

    private void layoutComponents() {
        int x = 0;
        int y = 0;
        // vertical step between the five buttons
        int ySpace = (height - 46 - 5 * cardsButton.getImageHeight()) / 15 + cardsButton.getImageHeight() - 5;


        x = (width - cardsButton.getImageWidth()) / 2;
        y = 46;

        addAt(cardsButton, x, y);
        y += ySpace;

        addAt(loansButton, x, y);
        y += ySpace;

        addAt(transfersButton, x, y);
        y += ySpace;

        addAt(billsButton, x, y);
        y += ySpace;


        addAt(chargeButton, x, y);


        final ImageTextLabel menu = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
        addAt(menu, 0, 35);

        menu.keyListener = new KeyListener() {
            public void onKey(Displayable origin, int keyCode) {
                if(keyCode == '1') {
                    cardsButton.actionListener.actionPerformed(menu);
                }
                else if(keyCode == '2') {
                    loansButton.actionListener.actionPerformed(menu);
                }
                else if(keyCode == '3') {
                    transfersButton.actionListener.actionPerformed(menu);
                }
                else if(keyCode == '4') {
                    billsButton.actionListener.actionPerformed(menu);
                }
                else if(keyCode == '0') {
                    chargeButton.actionListener.actionPerformed(menu);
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
