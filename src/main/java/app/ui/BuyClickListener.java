/*
 * Starts an in-app purchase when the buy button is tapped: it reports an event, shows the
 * fragment's progress bar and asks RevenueCat to buy the fragment's selected package, with
 * PurchaseListener handling the result.
 */
package app.ui;

import app.remote.EventReporter;

import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;

import org.json.JSONObject;

public final class BuyClickListener implements android.view.View.OnClickListener {
	public final CreditFragment fragment;

	public BuyClickListener(CreditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(android.view.View view) {
		EventReporter.report(fragment.user, "pt", new JSONObject().toString());

		fragment.progressBar.setVisibility(android.view.View.VISIBLE);
		Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(fragment.getActivity(), fragment.pkg).build(), new PurchaseListener(fragment));
	}
}
