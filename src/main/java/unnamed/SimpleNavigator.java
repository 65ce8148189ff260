package unnamed;

import com.aldaria.j2me.client.MobileBanking;

public final class SimpleNavigator {
	
	private DataSource target;
	
	public SimpleNavigator(int width, int height, DataSource source) {
		target = source;
	}
	
	public final void navigateTo(final String query, final int width, final int height) {
		target.company = query;
		MobileBanking.getInstance().showPanel(new ChargePurchasePanel(width, height, target));
	}
}
