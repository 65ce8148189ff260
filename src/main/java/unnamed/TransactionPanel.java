package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class TransactionPanel extends BasePanel {
    private MenuRouter menuRouter;

    private ImageButton accountButton;
    private ImageButton shetabButton;
    private ImageButton cardButton;
    private ImageButton backButton;

    public TransactionPanel(int height, int width) {
        super(height, width, "\u062f\u0631 \u0627\u064a\u0646 \u0642\u0633\u0645\u062a \u0634\u0645\u0627 \u0645\u064a\u062a\u0648\u0627\u0646\u064a\u062f \u0645\u0628\u0644\u063a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u0627\u0632 \u062d\u0633\u0627\u0628 \u062e\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u064a\u0627 \u0643\u0627\u0631\u062a \u062f\u064a\u06af\u0631\u064a \u0627\u0646\u062a\u0642\u0627\u0644 \u062f\u0647\u064a\u062f.");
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

        accountButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex98));
        accountButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex97));
        accountButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex96));
        accountButton.setState(0);
        accountButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                menuRouter.openMenu(3);
            }
        };

        shetabButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex101));
        shetabButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex100));
        shetabButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex99));
        shetabButton.setState(0);
        shetabButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                menuRouter.openMenu(12);
            }
        };

        cardButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex104));
        cardButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex103));
        cardButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex102));
        cardButton.setState(0);
        cardButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                menuRouter.openMenu(13);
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
        int step = (height - 46 - 5 * accountButton.getImageHeight()) / 15 + accountButton.getImageHeight() - 5;
        int y = 46;

        addAt(accountButton, (width - accountButton.getImageWidth()) / 2, y);
        y += step;
        addAt(shetabButton, (width - shetabButton.getImageWidth()) / 2, y);
        y += step;
        addAt(cardButton, (width - cardButton.getImageWidth()) / 2, y);
        y += step;
        addAt(backButton, (width - backButton.getImageWidth()) / 2, y);

        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
        addAt(label, 0, 35);

        // keys '1'..'3' select the transfer kinds, '0' goes back
        label.keyListener = new KeyListener() {
            public void onKey(Displayable sender, int keyCode) {
                if (keyCode == '1') {
                    accountButton.actionListener.actionPerformed(label);
                } else if (keyCode == '2') {
                    shetabButton.actionListener.actionPerformed(label);
                } else if (keyCode == '3') {
                    cardButton.actionListener.actionPerformed(label);
                } else if (keyCode == '0') {
                    backButton.actionListener.actionPerformed(label);
                }
            }

            public void onChar(Displayable sender, int keyCode, char c) {
            }
        };

        screenListener = new ScreenListener() {
            public void onEnter(Displayable sender) {
                label.requestFocus();
            }

            public void onExit(Displayable sender) {
            }
        };

        label.requestFocus();
    }
}
