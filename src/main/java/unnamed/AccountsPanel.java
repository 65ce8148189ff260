package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountsPanel extends BasePanel
{
    private ImageButton optionsMenu;
    private DataSource session;
    private AccountLoader accountList;
    private WrappedTextItem accountButtons[];

    public AccountsPanel(int height, int width, DataSource dataSource)
    {
        super(height, width, "\u0641\u0647\u0631\u0633\u062A \u062D\u0633\u0627\u0628\u0647\u0627\u064A \u0645\u062A\u0645\u0631\u0643\u0632 \u062E\u0648\u062F \u062F\u0631 \u0628\u0627\u0646\u0643 \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062F\u0647 \u0645\u064A \u0641\u0631\u0645\u0627\u064A\u064A\u062F.");
        session = dataSource;
        accountList = new AccountLoader(dataSource);
        accountButtons = accountList.getAmountButtons();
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
        setSize(width, height);

        for (int i = 0; i < accountButtons.length; i++)
        {
            WrappedTextItem wrappedtextitem;
            (wrappedtextitem = accountButtons[i]).actionListener = new ActionListener() {

                public final void actionPerformed(Object obj)
                {
                    AccountLoader accountloader = AccountsPanel.getAccountList(AccountsPanel.this);
                    String s = ((WrappedTextItem)obj).plainText;
                    accountloader.selectAmount(s, height, width);
                }

            };
        }

        optionsMenu = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        optionsMenu.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        optionsMenu.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        optionsMenu.setState(0);
        optionsMenu.actionListener = new ActionListener() {

            public final void actionPerformed(Object obj)
            {
                MobileBanking.getInstance().showPanel(new ChargePurchasePanel(height, width, AccountsPanel.getSession(AccountsPanel.this)));
            }

        };
    }

    private void layoutComponents()
    {
        int i = 0;
        int j = 0;
        int x = (width - 150) / 2;
        int y = 37;
        if(accountButtons.length > 0)
        {
            for(int index = 0; index < accountButtons.length; index++)
            {
                addAt(accountButtons[index], x, y);
                y += 27;
            }

        }
        addAt(optionsMenu, (width - optionsMenu.getWidth()) / 2, y);

        ImageTextLabel psymLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
        addAt(psymLabel, 0, 35);

        // Key '0' opens the options screen
        psymLabel.keyListener = new KeyListener() {

            public final void onKey(Displayable displayable, int i)
            {
                if (i == 48)
                    AccountsPanel.getOptionsMenu(AccountsPanel.this).actionListener.actionPerformed(psymLabel);
            }

            public final void onChar(Displayable displayable, int i, char c)
            {
            }

        };

        screenListener = new ScreenListener() {

            public final void onEnter(Displayable displayable)
            {
                psymLabel.requestFocus();
            }

            public final void onExit(Displayable displayable)
            {
            }

        };

        psymLabel.requestFocus();
    }

    public static AccountLoader getAccountList(AccountsPanel accountspanel)
    {
        return accountspanel.accountList;
    }

    public static DataSource getSession(AccountsPanel accountspanel)
    {
        return accountspanel.session;
    }

    public static ImageButton getOptionsMenu(AccountsPanel accountspanel)
    {
        return accountspanel.optionsMenu;
    }
}
