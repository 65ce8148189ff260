/*
 * Shows one selectable item per entry that an AccountLoader builds from the given DataSource, plus
 * a back button. The constructor stores the request, fetches the items, then runs init, which
 * creates listeners, places components and refreshes, in that order. Choosing an item passes its
 * plain text and the panel's height and width to the loader's selectAmount. The back button, or
 * key '0' while the header label has focus, shows a new ChargePurchasePanel built from the same
 * request.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class AccountsPanel extends BasePanel
{
    private ImageButton backButton;
    private DataSource request;
    private AccountLoader amountList;
    private WrappedTextItem amountButtons[];

    public AccountsPanel(int height, int width, DataSource request)
    {
        super(height, width, "\u0641\u0647\u0631\u0633\u062A \u062D\u0633\u0627\u0628\u0647\u0627\u064A \u0645\u062A\u0645\u0631\u0643\u0632 \u062E\u0648\u062F \u062F\u0631 \u0628\u0627\u0646\u0643 \u0646\u0645\u0648\u0646\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062F\u0647 \u0645\u064A \u0641\u0631\u0645\u0627\u064A\u064A\u062F.");
        this.request = request;
        amountList = new AccountLoader(request);
        // Both createComponents and layoutComponents walk this array, so an empty array leaves
        // only the back button and header label.
        amountButtons = amountList.getAmountButtons();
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

        for (int i = 0; i < amountButtons.length; i++)
        {
            amountButtons[i].actionListener = new ActionListener() {

                public final void actionPerformed(Object obj)
                {
                    // The cast assumes the event source is the chosen item; its plainText is what
                    // the loader receives.
                    amountList.selectAmount(((WrappedTextItem)obj).plainText, height, width);
                }

            };
        }

        backButton = new ImageButton(BitmapFont.getImage(BitmapFont.imageIndex68));
        backButton.setImage(2, BitmapFont.getImage(BitmapFont.imageIndex67));
        backButton.setImage(3, BitmapFont.getImage(BitmapFont.imageIndex66));
        backButton.setState(0);
        backButton.actionListener = new ActionListener() {

            public final void actionPerformed(Object obj)
            {
                MobileBanking.getInstance().showPanel(new ChargePurchasePanel(height, width, request));
            }

        };
    }

    private void layoutComponents()
    {
        // Centres a 150-pixel-wide column: on a 240-pixel panel x is 45. Rows start at y 37 and
        // step 27, so three items sit at 37, 64 and 91 and the back button lands at 118.
        int x = (width - 150) / 2;
        int y = 37;
        if(amountButtons.length > 0)
        {
            for(int index = 0; index < amountButtons.length; index++)
            {
                addAt(amountButtons[index], x, y);
                y += 27;
            }

        }
        addAt(backButton, (width - backButton.getWidth()) / 2, y);

        final ImageTextLabel headerLabel = new ImageTextLabel(BitmapFont.getImage(BitmapFont.imageIndex29));
        addAt(headerLabel, 0, 35);

        // Key '0' goes back to the charge-purchase screen
        headerLabel.keyListener = new KeyListener() {

            public final void onKey(Displayable displayable, int keyCode)
            {
                if (keyCode == 48)
                    backButton.actionListener.actionPerformed(headerLabel);
            }

            public final void onChar(Displayable displayable, int keyCode, char c)
            {
            }

        };

        screenListener = new ScreenListener() {

            public final void onEnter(Displayable displayable)
            {
                // Keys reach the header listener only while the label holds focus, so focus is
                // restored each time the screen is entered.
                headerLabel.requestFocus();
            }

            public final void onExit(Displayable displayable)
            {
            }

        };

        headerLabel.requestFocus();
    }
}
