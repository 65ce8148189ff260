package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class StatementPanel extends BasePanel {
    private MenuRouter menuRouter;

    private ImageButton purchaseButton;
    private ImageButton listButton;
    private ImageButton backButton;

    public StatementPanel(int height, int width) {
        super(height, width, "\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u0634\u0627\u0631\u0698 \u0633\u064a\u0645 \u0643\u0627\u0631\u062a \u0627\u0639\u062a\u0628\u0627\u0631\u064a \u062e\u0631\u064a\u062f\u0627\u0631\u064a \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u064a\u0627 \u0641\u0647\u0631\u0633\u062a \u0634\u0627\u0631\u0698\u0647\u0627\u064a \u062e\u0631\u064a\u062f\u0627\u0631\u064a \u0634\u062f\u0647 \u0631\u0627 \u062f\u0631\u064a\u0627\u0641\u062a \u0646\u0645\u0627\u064a\u064a\u062f.");
        menuRouter = new MenuRouter(height, width);
        init();
    }

    private void init() {
        createButtons();
        layoutButtons();
        refresh();
    }

    private void createButtons() {
        setSize(width, height);

        purchaseButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex185));
        purchaseButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex184));
        purchaseButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex183));
        purchaseButton.setState(0);
        purchaseButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                menuRouter.openMenu(14);
            }
        };

        listButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex188));
        listButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex187));
        listButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex186));
        listButton.setState(0);
        listButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                TransferHandler.requestChargeList(height, width);
            }
        };

        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex116));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex115));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex114));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MainMenuForm(height, width));
            }
        };
    }

    private void layoutButtons() {
        // vertical step between the buttons, as in the other sub-menus
        int step = (height - 46 - 5 * purchaseButton.getImageHeight()) / 15 + purchaseButton.getImageHeight() - 5;
        int y = 46;

        addAt(purchaseButton, (width - purchaseButton.getImageWidth()) / 2, y);
        y += step;
        addAt(listButton, (width - listButton.getImageWidth()) / 2, y);
        y += step;
        addAt(backButton, (width - backButton.getImageWidth()) / 2, y);

        final ImageTextLabel headerLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
        addAt(headerLabel, 0, 35);

        // key '1' buys a charge, '2' asks for the list of bought charges, '0' goes back
        headerLabel.keyListener = new KeyListener() {
            public void onKey(Displayable sender, int keyCode) {
                if (keyCode == '1') {
                    purchaseButton.actionListener.actionPerformed(headerLabel);
                } else if (keyCode == '2') {
                    listButton.actionListener.actionPerformed(headerLabel);
                } else if (keyCode == '0') {
                    backButton.actionListener.actionPerformed(headerLabel);
                }
            }

            public void onChar(Displayable sender, int keyCode, char c) {
            }
        };

        screenListener = new ScreenListener() {
            public void onEnter(Displayable sender) {
                headerLabel.requestFocus();
            }

            public void onExit(Displayable sender) {
            }
        };

        headerLabel.requestFocus();
    }
}
