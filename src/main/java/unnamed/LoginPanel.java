package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class LoginPanel extends BasePanel
{
    private LoginHandler host;
    private ImageButton exitMenu;
    private ImageButton submitMenu;
    private DigitField codeField;
    private AmountField cardField;
    private AmountField pinField;

    public LoginPanel(int height, int width, LoginHandler handler)
    {
        super(height, width, "\u0628\u0631\u0627\u064a \u0641\u0639\u0627\u0644 \u0646\u0645\u0648\u062f\u0646 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u0644\u0637\u0641\u0627 \u0631\u0645\u0632 \u062f\u0631\u064a\u0627\u0641\u062a\u064a \u0627\u0632 \u0634\u0639\u0628\u0647 \u0648 \u0647\u0645\u0686\u0646\u064a\u0646 \u0643\u0644\u064a\u062f \u0634\u0627\u0646\u0632\u062f\u0647 \u0631\u0642\u0645\u064a \u0643\u0647 \u0627\u0632 \u0633\u0627\u064a\u062a \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u062f\u0631\u064a\u0627\u0641\u062a \u0646\u0645\u0648\u062f\u0647 \u0627\u064a\u062f \u0631\u0627 \u062f\u0631 \u0645\u062d\u0644 \u0647\u0627\u064a \u0645\u0634\u062e\u0635 \u0634\u062f\u0647 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f \u0648 \u0643\u0644\u064a\u062f \u062a\u0627\u064a\u064a\u062f \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u064a\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a\u064a \u0643\u0647 \u0628\u0631\u0627\u064a \u0686\u0646\u062f\u0645\u064a\u0646 \u0628\u0627\u0631 \u0627\u0633\u062a \u0643\u0647 \u0633\u0627\u0645\u0627\u0646\u0647 \u0631\u0627 \u0646\u0635\u0628 \u0645\u064a \u0646\u0645\u0627\u064a\u064a\u062f \u0648\u0631\u0645\u0632 \u062f\u0631\u064a\u0627\u0641\u062a\u064a \u0627\u0632 \u0634\u0639\u0628\u0647 \u0631\u0627 \u0642\u0628\u0644\u0627 \u062a\u0648\u0633\u0637 \u0633\u0627\u0645\u0627\u0646\u0647 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u0643 \u062a\u063a\u064a\u064a\u0631 \u062f\u0627\u062f\u0647 \u0627\u064a\u062f \u0631\u0645\u0632 \u062c\u062f\u064a\u062f \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f.");
        host = handler;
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
        codeField = new DigitField(16);
        cardField = new AmountField(1, true, 8);
        pinField = new AmountField(1, true, 8);
        codeField.setSize(204, 23);
        cardField.setSize(116, 23);
        pinField.setSize(116, 23);
        exitMenu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex80));
        exitMenu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex79));
        exitMenu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex78));
        exitMenu.setState(0);
        exitMenu.actionListener = new ActionListener() {

            public final void actionPerformed(Object obj)
            {
                MobileBanking.quitApp();
            }

        };
        submitMenu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex89));
        submitMenu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex88));
        submitMenu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex87));
        submitMenu.setState(0);
        submitMenu.actionListener = new ActionListener() {

            public final void actionPerformed(Object obj)
            {
                LoginPanel.getHost(LoginPanel.this).submitLogin(LoginPanel.getCodeField(LoginPanel.this).value.toLowerCase(),
                        LoginPanel.getCardField(LoginPanel.this).value,
                        LoginPanel.getPinField(LoginPanel.this).value,height,width);
            }

        };
    }

    private void layoutComponents()
    {
        setSize(width, height);
        addAt(cardField, 18, 116);
        addAt(pinField, 18, 149);
        addAt(codeField, 20, 212);
        addAt(exitMenu, 30, 249);
        addAt(submitMenu, 125, 249);

        ImageTextLabel psymLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex41));
        addAt(psymLabel, 12, 76);

        // Key '1' submits, key '0' exits
        psymLabel.keyListener = new KeyListener() {

            public final void onKey(Displayable displayable, int i)
            {
                if (i == 49)
                {
                    LoginPanel.getSubmitMenu(LoginPanel.this).actionListener.actionPerformed(psymLabel);
                    return;
                }

                if (i == 48)
                    LoginPanel.getExitMenu(LoginPanel.this).actionListener.actionPerformed(psymLabel);
            }

            public final void onChar(Displayable displayable, int i, char c)
            {
            }

        };

        screenListener = new ScreenListener() {

            @Override
            public final void onEnter(Displayable displayable)
            {
                psymLabel.requestFocus();
            }

            @Override
            public final void onExit(Displayable displayable)
            {
            }

        };

        psymLabel.requestFocus();
    }

    public static DigitField getCodeField(LoginPanel loginpanel)
    {
        return loginpanel.codeField;
    }

    public static AmountField getCardField(LoginPanel loginpanel)
    {
        return loginpanel.cardField;
    }

    public static AmountField getPinField(LoginPanel loginpanel)
    {
        return loginpanel.pinField;
    }

    public static LoginHandler getHost(LoginPanel loginpanel)
    {
        return loginpanel.host;
    }

    public static ImageButton getSubmitMenu(LoginPanel loginpanel)
    {
        return loginpanel.submitMenu;
    }

    public static ImageButton getExitMenu(LoginPanel loginpanel)
    {
        return loginpanel.exitMenu;
    }
}
