/*
 * Shows a settings menu of five image buttons, centred horizontally and spaced down the screen.
 * buildItems creates the buttons and their actions, and layout places them and wires keyboard
 * shortcuts. Four actions open a new panel; the account-update action hands off to
 * SmsRequestDispatcher. The shortcuts come through a logo label that holds focus and calls the
 * matching button's action, so a key press and a button press run the same code.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class ServiceSettingsPanel extends BasePanel {
    private ImageButton updateAccountsButton;
    private ImageButton changePasswordButton;
    private ImageButton changeKeyButton;
    private ImageButton smsCentreButton;
    private ImageButton backButton;

    public ServiceSettingsPanel(int height, int width) {
        super(height, width, "\u062a\u0646\u0638\u064a\u0645\u0627\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u0631\u0627 \u062f\u0631 \u0635\u0648\u0631\u062a \u0644\u0632\u0648\u0645 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u064a\u062f.");
        this.init();
    }

    /**
     * buildItems must run before layout, because layout reads updateAccountsButton's size to
     * compute positions.
     */
    private void init() {
        this.buildItems();
        this.layout();
        this.refresh();
    }

    private void buildItems() {
        // The panel is sized here, before any button is created or placed.
        this.setSize(width, height);

        updateAccountsButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex155));
        updateAccountsButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex154));
        updateAccountsButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex153));
        updateAccountsButton.setState(0);
        updateAccountsButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                // No panel is switched here; the request and any screen change are left to
                // SmsRequestDispatcher with the current dimensions.
                SmsRequestDispatcher.requestAccountUpdate(height, width);
            }
        };

        changePasswordButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex146));
        changePasswordButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex145));
        changePasswordButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex144));
        changePasswordButton.setState(0);

        changePasswordButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                // This action and the next two each open a new panel instance of the current size.
                MobileBanking.getInstance().showPanel(new InvalidInputScreen(height, width));
            }
        };

        changeKeyButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex131));
        changeKeyButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex130));
        changeKeyButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex129));
        changeKeyButton.setState(0);

        changeKeyButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new CardPinChangePanel(height, width));
            }
        };

        smsCentreButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex125));
        smsCentreButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex124));
        smsCentreButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex123));
        smsCentreButton.setState(0);

        smsCentreButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                MobileBanking.getInstance().showPanel(new BillPanel(height, width));
            }
        };

        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex116));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex115));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex114));
        backButton.setState(0);

        backButton.actionListener = new ActionListener() {
            public void actionPerformed(Object source) {
                // Back opens a fresh MainMenuForm rather than returning to an earlier instance.
                MobileBanking.getInstance().showPanel(new MainMenuForm(height, width));
            }
        };
    }

    private void layout() {
        final int headerHeight = 46;
        // Every button is assumed to be as tall as the first one.
        final int itemHeight = updateAccountsButton.getHeight();
        // vertical distance between the tops of two consecutive items
        final int step = (this.height - headerHeight - 5 * itemHeight) / 15 + itemHeight - 5;
        // All buttons share the x position that centres the first button's width.
        final int xPos = (this.width - updateAccountsButton.getWidth()) / 2;

        // Example: with height 320 and item height 30, step = (320 - 46 - 150) / 15 + 30 - 5 = 8 +
        // 25 = 33 in integer arithmetic, giving tops at 46, 79, 112, 145 and 178.
        this.addAt(updateAccountsButton, xPos, headerHeight);
        this.addAt(changePasswordButton, xPos, headerHeight + step);
        this.addAt(changeKeyButton, xPos, headerHeight + step * 2);
        this.addAt(smsCentreButton, xPos, headerHeight + step * 3);
        this.addAt(backButton, xPos, headerHeight + step * 4);

        final ImageTextLabel logoLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
        // The logo is added after the buttons and is the component that receives key events.
        this.addAt(logoLabel, 0, 35);

        logoLabel.keyListener = new KeyListener() {
            public void onChar(Displayable d, int keyCode, char c) {
            }

            // keys '1'..'4' select the first four items, '0' goes back
            public void onKey(Displayable d, int keyCode) {
                // Key codes 48 to 52 are the characters '0' to '4'. Each branch returns, so one
                // key press runs at most one action, and all other keys are ignored.
                if (keyCode == 49) {
                    updateAccountsButton.actionListener.actionPerformed(logoLabel);

                    return;
                }

                if (keyCode == 50) {
                    changePasswordButton.actionListener.actionPerformed(logoLabel);

                    return;
                }

                if (keyCode == 51) {
                    changeKeyButton.actionListener.actionPerformed(logoLabel);

                    return;
                }

                if (keyCode == 52) {
                    smsCentreButton.actionListener.actionPerformed(logoLabel);

                    return;
                }

                if (keyCode == 48) {
                    backButton.actionListener.actionPerformed(logoLabel);
                }
            }
        };

        // Focus is requested again on each entry, so the number shortcuts work after returning to
        // this screen.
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
