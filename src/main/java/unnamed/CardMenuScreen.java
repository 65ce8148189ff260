/*
 * Builds a menu panel of five image buttons stacked down the centre, plus a focused label that
 * turns number keys into button presses. Two buttons pass a code to MenuRouter. Two build an
 * AccountListScreen and show it only when it reports cards, otherwise showing a ReceiptPanel. The
 * last button goes to a new MainMenuForm. createFields must run before layoutComponents, which
 * sizes the rows from a button it creates and wires the key handler to the buttons' listeners.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class CardMenuScreen extends BasePanel {

    private ImageButton chequeConfirmButton;
    private ImageButton chequeInquiryButton;
    private ImageButton cardStatusButton;
    private ImageButton blockCardButton;
    private ImageButton backButton;

    /**
     * Created once in the constructor and used only when the two cheque buttons fire, passing it 4
     * and 11 respectively.
     */
    private MenuRouter menuRouter;

    /**
     * Arguments are height then width, the order BasePanel's constructor takes and every screen
     * built here is given.
     */
    public CardMenuScreen(int panelHeight, int panelWidth) {
        super(panelHeight, panelWidth, "\u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0686\u0643\u0647\u0627\u06cc \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062c\u0627\u0645 \u0648 \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u0622\u0644\u0641\u0627 \u0648 \u0622\u0644\u0641\u0627 \u0645\u062a\u0645\u0631\u06a9\u0632 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.");
        menuRouter = new MenuRouter(panelHeight, panelWidth);
        initLayout();
    }

    /**
     * Order matters: layoutComponents reads a button made in createFields and calls the listeners
     * it sets, and refresh runs last once every component is placed.
     */
    private void initLayout() {
        createFields();
        layoutComponents();
        refresh();
    }

    private void createFields() {
        // setSize takes width first, the reverse of the constructor's argument order.
        this.setSize(width, height);

        // Each button is built with its default image, gets alternate images in slots 2 and 3, and
        // starts in state 0; all five buttons repeat this pattern.
        chequeConfirmButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex191));
        chequeConfirmButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex190));
        chequeConfirmButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex189));
        chequeConfirmButton.setState(0);
        chequeConfirmButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                menuRouter.openMenu(4);
            }
        };


        chequeInquiryButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex194));
        chequeInquiryButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex193));
        chequeInquiryButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex192));
        chequeInquiryButton.setState(0);
        chequeInquiryButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                menuRouter.openMenu(11);
            }
        };

        cardStatusButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex179));
        cardStatusButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex178));
        cardStatusButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex177));
        cardStatusButton.setState(0);
        cardStatusButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                // The list is built with mode 8 before anything is shown, only to ask it for a
                // card count; a count of zero shows a ReceiptPanel with a fixed message and a
                // newly built CardMenuScreen of the same size instead.
                AccountListScreen accList = new AccountListScreen(height, width, 8);
                if(accList.getCentralizedCardCount() > 0) {
                    MobileBanking.getInstance().showPanel(accList);
                }
                else {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height,width,"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.",new CardMenuScreen(height,width)));
                }
            }

        };


        blockCardButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex182));
        blockCardButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex181));
        blockCardButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex180));
        blockCardButton.setState(0);
        blockCardButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                // Same check with mode 7, but here either of the two card counts being above zero
                // is enough to show the list.
                AccountListScreen accList = new AccountListScreen(height, width, 7);
                if(accList.getMellatCardCount() > 0 || accList.getCentralizedCardCount() > 0) {
                    MobileBanking.getInstance().showPanel(accList);
                }
                else {
                    MobileBanking.getInstance().showPanel(new ReceiptPanel(height,width,"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.",new CardMenuScreen(height,width)));
                }
            }

        };

        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex116));
        backButton.setImage(2,BitmapFont.getImage(BitmapFont.imageIndex115));
        backButton.setImage(3,BitmapFont.getImage(BitmapFont.imageIndex114));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                // Back builds a new MainMenuForm each time rather than reusing an earlier one.
                MobileBanking.getInstance().showPanel(new MainMenuForm(height,width));
            }
        };
    }

    /**
     * Rows start at y 46 and every step uses the first button's image height with integer
     * division: for height 320 and images 40 high, (320 - 46 - 200) / 15 = 4, plus 40 - 5 gives a
     * step of 39, so the buttons sit at 46, 85, 124, 163 and 202.
     */
    private void layoutComponents() {
        // vertical step between the five buttons
        int ySpace = (height - 46 - 5 * chequeConfirmButton.getImageHeight()) / 15 + chequeConfirmButton.getImageHeight() - 5;


        // Every button is centred on the first one's width, e.g. width 240 and image width 160
        // give x 40.
        int x = (width - chequeConfirmButton.getImageWidth()) / 2;
        int y = 46;

        addAt(chequeConfirmButton, x, y);
        y += ySpace;

        addAt(chequeInquiryButton, x, y);
        y += ySpace;

        addAt(cardStatusButton, x, y);
        y += ySpace;

        addAt(blockCardButton, x, y);
        y += ySpace;


        addAt(backButton, x, y);


        // This label holds keyboard focus; its key handler calls the buttons' listeners directly
        // with the label as source, so a shortcut behaves exactly like a press.
        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
        addAt(label, 0, 35);

        label.keyListener = new KeyListener() {
            public void onKey(Displayable origin, int keyCode) {
                // Keys 1 to 4 map to the buttons in top-to-bottom order and 0 to back; any other
                // key is ignored.
                if(keyCode == '1') {
                    chequeConfirmButton.actionListener.actionPerformed(label);
                }
                else if(keyCode == '2') {
                    chequeInquiryButton.actionListener.actionPerformed(label);
                }
                else if(keyCode == '3') {
                    cardStatusButton.actionListener.actionPerformed(label);
                }
                else if(keyCode == '4') {
                    blockCardButton.actionListener.actionPerformed(label);
                }
                else if(keyCode == '0') {
                    backButton.actionListener.actionPerformed(label);
                }
            }

            public void onChar(Displayable origin, int keyCode, char keyChar) {
            }
        };

        // Focus is requested again each time the screen is entered, as well as once right away
        // below, so the shortcuts keep working.
        this.screenListener = new ScreenListener() {
            public void onEnter(Displayable origin) {
                label.requestFocus();
            }

            public void onExit(Displayable origin) {
            }
        };
        label.requestFocus();
    }


}
