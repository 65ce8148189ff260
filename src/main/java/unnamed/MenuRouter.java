/*
 * Maps a menu id to a panel and hands it to MobileBanking.getInstance().showPanel. Ids 0 and 1
 * open an account list of that type; when the list is empty, a receipt is shown instead, whose
 * next panel is the main menu. Ids 3, 12 and 13 open AccountSelectPanel in modes 0, 1 and 2, and
 * the remaining cases open their own panels with no prefill. Ids 6 to 10 and any other unlisted
 * value reach default and show nothing.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class MenuRouter {
	private int height;
	private int width;

	public final void openMenu(int id) {
		AccountListScreen accountList;
		switch (id) {
		case 0:
			if ((accountList = new AccountListScreen(this.height, this.width, 0)).itemCount > 0) {
				MobileBanking.getInstance().showPanel(accountList);
			} else {
				MobileBanking.getInstance().showPanel(new ReceiptPanel(this.height, this.width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new MainMenuForm(this.height, this.width)));
			}
			return;
		case 1:
			if ((accountList = new AccountListScreen(this.height, this.width, 1)).itemCount > 0) {
				MobileBanking.getInstance().showPanel(accountList);
			} else {
				MobileBanking.getInstance().showPanel(new ReceiptPanel(this.height, this.width, "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a.\u0628\u0627 \u0645\u0631\u0627\u062c\u0639\u0647 \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.", new MainMenuForm(this.height, this.width)));
			}
			return;
		case 2:
			MobileBanking.getInstance().showPanel(new CardReceiveScreen(this.height, this.width, null));
			return;
		case 3:
			MobileBanking.getInstance().showPanel(new AccountSelectPanel(this.height, this.width, null, (byte) 0));
			return;
		case 4:
			MobileBanking.getInstance().showPanel(new CardRequestForm(this.height, this.width, null));
			return;
		case 5:
			ChargeListMenu menu;
			// The menu's items are built first and passed together with the menu, so the list
			// screen gets both.
			ImageButton[] menuItems = (menu = new ChargeListMenu(this.height, this.width)).buildMenuItems();
			MobileBanking.getInstance().showPanel(new MessageListScreen(this.height, this.width, menu, menuItems));
			return;
		case 11:
			MobileBanking.getInstance().showPanel(new ChequeInquiryPanel(this.height, this.width, null));
			return;
		case 12:
			MobileBanking.getInstance().showPanel(new AccountSelectPanel(this.height, this.width, null, (byte) 1));
			return;
		case 13:
			MobileBanking.getInstance().showPanel(new AccountSelectPanel(this.height, this.width, null, (byte) 2));
			return;
		case 14:
			MobileBanking.getInstance().showPanel(new ChargePurchasePanel(this.height, this.width, null));
			return;
		default:
			return;
		}
	}

	/**
	 * Kept for every panel built later; the argument order is height then width, matching the
	 * panel constructors.
	 */
	public MenuRouter(int height, int width) {
		this.width = width;
		this.height = height;
	}
}
