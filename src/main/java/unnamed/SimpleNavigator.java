/*
 * Keeps a DataSource. navigateTo writes the chosen company into it and shows a ChargePurchasePanel
 * built from it at the given size.
 */
package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class SimpleNavigator {
	
	private DataSource target;
	
	public SimpleNavigator(int height, int width, DataSource source) {
		target = source;
	}
	
	public final void navigateTo(final String company, final int height, final int width) {
		target.company = company;
		MobileBanking.getInstance().showPanel(new ChargePurchasePanel(height, width, target));
	}
}
