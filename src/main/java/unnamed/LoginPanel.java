/*
 * Builds the login form: two AmountFields and a DigitField for input, an exit button that quits
 * the application and an OK button that hands the entered values to the LoginHandler given to the
 * constructor. Components are created, then placed at fixed coordinates, then the panel is
 * refreshed. Keys '1' and '0' act as OK and exit while the label holds focus.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class LoginPanel extends BasePanel
{
    private LoginHandler loginHandler;
    private ImageButton exitButton;
    private ImageButton okButton;
    private DigitField keyField;
    private AmountField passwordField;
    private AmountField repeatField;

    public LoginPanel(int height, int width, LoginHandler handler)
    {
        super(height, width, "\u0628\u0631\u0627\u064a \u0641\u0639\u0627\u0644 \u0646\u0645\u0648\u062f\u0646 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u062f\u0631\u064a\u0627\u0641\u062a\u064a \u0627\u0632 \u0634\u0639\u0628\u0647 \u0648 \u0647\u0645\u0686\u0646\u064a\u0646 \u0643\u0644\u064a\u062f \u0634\u0627\u0646\u0632\u062f\u0647 \u0631\u0642\u0645\u064a \u0643\u0647 \u0627\u0632 \u0633\u0627\u064a\u062a \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u062f\u0631\u064a\u0627\u0641\u062a \u0646\u0645\u0648\u062f\u0647 \u0627\u064a\u062f \u0631\u0627 \u062f\u0631 \u0645\u062d\u0644 \u0647\u0627\u064a \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u0643\u0644\u064a\u062f \u062a\u0627\u064a\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a\u064a \u0643\u0647 \u0628\u0631\u0627\u064a \u0686\u0646\u062f\u0645\u064a\u0646 \u0628\u0627\u0631 \u0627\u0633\u062a \u0643\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u0631\u0627 \u0646\u0635\u0628 \u0645\u064a \u0646\u0645\u0627\u064a\u064a\u062f \u0648\u0631\u0645\u0632 \u062f\u0631\u064a\u0627\u0641\u062a\u064a \u0627\u0632 \u0634\u0639\u0628\u0647 \u0631\u0627 \u0642\u0628\u0644\u0627 \u062a\u0648\u0633\u0637 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u062a\u063a\u064a\u064a\u0631 \u062f\u0627\u062f\u0647 \u0627\u064a\u062f \u0631\u0645\u0632 \u062c\u062f\u064a\u062f \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f.");
        loginHandler = handler;
        init();
    }

    private void init()
    {
        createComponents();
        layoutComponents();
        refresh();
    }

    private void createComponents()
    {
        // Sizes are fixed here, before layoutComponents, because addAt places each child using its
        // current bounds width and height.
        keyField = new DigitField(16);
        passwordField = new AmountField(1, true, 8);
        repeatField = new AmountField(1, true, 8);
        keyField.setSize(204, 23);
        passwordField.setSize(116, 23);
        repeatField.setSize(116, 23);
        exitButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex80));
        exitButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex79));
        exitButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex78));
        exitButton.setState(0);
        exitButton.actionListener = new ActionListener() {

            public final void actionPerformed(Object obj)
            {
                MobileBanking.quitApp();
            }

        };
        okButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex89));
        okButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex88));
        okButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex87));
        okButton.setState(0);
        okButton.actionListener = new ActionListener() {

            public final void actionPerformed(Object obj)
            {
                // The key text is lowercased before submission, so the handler sees lowercase
                // letters whatever case was typed; the two AmountField values pass through as
                // entered, along with the panel's height and width.
                loginHandler.submitLogin(keyField.value.toLowerCase(),
                        passwordField.value,
                        repeatField.value,height,width);
            }

        };
    }

    private void layoutComponents()
    {
        // Positions are absolute and do not depend on the panel width; the exit and OK buttons
        // share one row at y 249.
        setSize(width, height);
        addAt(passwordField, 18, 116);
        addAt(repeatField, 18, 149);
        addAt(keyField, 20, 212);
        addAt(exitButton, 30, 249);
        addAt(okButton, 125, 249);

        final ImageTextLabel label = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex41));
        addAt(label, 12, 76);

        // Key '1' submits, key '0' exits
        label.keyListener = new KeyListener() {

            public final void onKey(Displayable displayable, int keyCode)
            {
                if (keyCode == 49)
                {
                    // Passing the label as the event source has no effect on the outcome, since
                    // neither button listener reads its argument.
                    okButton.actionListener.actionPerformed(label);
                    // Returning early keeps each key press to one action.
                    return;
                }

                if (keyCode == 48)
                    exitButton.actionListener.actionPerformed(label);
            }

            public final void onChar(Displayable displayable, int keyCode, char c)
            {
            }

        };

        screenListener = new ScreenListener() {

            @Override
            public final void onEnter(Displayable displayable)
            {
                // The key listener sits on the label, so refocusing it on every entry keeps keys
                // '1' and '0' working after coming back to this screen.
                label.requestFocus();
            }

            @Override
            public final void onExit(Displayable displayable)
            {
            }

        };

        label.requestFocus();
    }
}
