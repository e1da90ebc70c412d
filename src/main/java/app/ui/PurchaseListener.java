/*
 * Receives the RevenueCat purchase result for CreditFragment. On success it hides the progress
 * bar, sets the session user's entitlement to "pro", shows a toast and calls refreshOfferings so
 * the pro layout is shown. On any error, including the user cancelling, it hides the progress bar
 * and shows a toast asking to try again.
 */
package app.ui;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import app.services.SessionManager;

public final class PurchaseListener implements PurchaseCallback {
	public final CreditFragment fragment;

	public PurchaseListener(CreditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCompleted(StoreTransaction transaction, CustomerInfo purchaserInfo) {
		fragment.progressBar.setVisibility(android.view.View.GONE);
		transaction.getProductIds();

		SessionManager.getInstance().setUser(SessionManager.getInstance().getUser().setEntitlement("pro"));

		android.widget.Toast.makeText(fragment.getActivity(), "Congratulations! Your purchase has been completed.", android.widget.Toast.LENGTH_LONG).show();

		fragment.refreshOfferings();
	}

	@Override
	public final void onError(PurchasesError error, boolean userCancelled) {
		fragment.progressBar.setVisibility(android.view.View.GONE);
		android.widget.Toast.makeText(fragment.getActivity(), "Error occured while purchasing, Please try again", android.widget.Toast.LENGTH_LONG).show();
	}
}
