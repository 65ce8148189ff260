package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ServiceSettingsPanel extends BasePanel {
    public SmsRequestDispatcher dialog = new SmsRequestDispatcher();

    private ImageButton firstItem;
    private ImageButton secondItem;
    private ImageButton thirdItem;
    private ImageButton fourthItem;
    private ImageButton fifthItem;

    public ServiceSettingsPanel(int height, int width) {
        super(height, width, "\u062a\u0646\u0638\u064a\u0645\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u0631\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0644\u0632\u0648\u0645 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u064a\u062f.");
        this.init();
    }

    private void init() {
        this.buildItems();
        this.layout();
        this.refresh();
    }

    private void buildItems() {
        this.setSize(width, height);

        firstItem = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex155));
        firstItem.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex154));
        firstItem.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex153));
        firstItem.setState(0);
        firstItem.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                SmsRequestDispatcher.requestAccountUpdate(height, width);
            }
        };

        secondItem = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex146));
        secondItem.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex145));
        secondItem.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex144));
        secondItem.setState(0);

        secondItem.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new InvalidInputScreen(height, width));
            }
        };

        thirdItem = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex131));
        thirdItem.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex130));
        thirdItem.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex129));
        thirdItem.setState(0);

        thirdItem.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new CardPinChangePanel(height, width));
            }
        };

        fourthItem = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex125));
        fourthItem.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex124));
        fourthItem.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex123));
        fourthItem.setState(0);

        fourthItem.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new BillPanel(height, width));
            }
        };

        fifthItem = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex116));
        fifthItem.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex115));
        fifthItem.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex114));
        fifthItem.setState(0);

        fifthItem.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new MainMenuForm(height, width));
            }
        };
    }

    private void layout() {
        final int headerHeight = 46;
        final int itemHeight = firstItem.getHeight();
        // vertical distance between the tops of two consecutive items
        final int step = (this.height - headerHeight - 5 * itemHeight) / 15 + itemHeight - 5;
        final int xPos = (this.width - firstItem.getWidth()) / 2;

        this.addAt(firstItem, xPos, headerHeight);
        this.addAt(secondItem, xPos, headerHeight + step);
        this.addAt(thirdItem, xPos, headerHeight + step * 2);
        this.addAt(fourthItem, xPos, headerHeight + step * 3);
        this.addAt(fifthItem, xPos, headerHeight + step * 4);

        final ImageTextLabel logoLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
        this.addAt(logoLabel, 0, 35);

        logoLabel.keyListener = new KeyListener() {
            public void onChar(Displayable d, int keyCode, char c) {
            }

            // keys '1'..'4' select the first four items, '0' the last one
            public void onKey(Displayable d, int keyCode) {
                if (keyCode == 49) {
                    firstItem.actionListener.actionPerformed(logoLabel);

                    return;
                }

                if (keyCode == 50) {
                    secondItem.actionListener.actionPerformed(logoLabel);

                    return;
                }

                if (keyCode == 51) {
                    thirdItem.actionListener.actionPerformed(logoLabel);

                    return;
                }

                if (keyCode == 52) {
                    fourthItem.actionListener.actionPerformed(logoLabel);

                    return;
                }

                if (keyCode == 48) {
                    fifthItem.actionListener.actionPerformed(logoLabel);
                }
            }
        };

        this.screenListener = new ScreenListener() {
            public void onEnter(Displayable p) {
                logoLabel.requestFocus();
            }

            public void onExit(Displayable p) {
            }
        };

        logoLabel.requestFocus();
    }
}
