/*
 * Shows the purchase screen: one layout for users whose entitlement is "pro" and another, with a
 * price and limit texts, for everyone else. onViewCreated binds the views and wires the buy button
 * to BuyClickListener. onResume reads the Firebase user again, reports an event and calls
 * refreshOfferings, which for users who are not pro disables the button, fetches RevenueCat
 * offerings and fills in the first package of the current offering. pkg is shared with
 * BuyClickListener, and PurchaseListener calls refreshOfferings again after a successful purchase
 * so the pro layout appears.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.services.SessionManager;
import app.remote.EventReporter;

import com.welmelio.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import org.json.JSONObject;

/**
 * Fragment for InApp Purchases
 */
public class CreditFragment extends Fragment {
	/**
	 * The package that BuyClickListener buys; it is null until offerings arrive, and the buy
	 * button stays disabled until then.
	 */
	public com.revenuecat.purchases.Package pkg;
	public ProgressBar progressBar;
	public LinearLayout proLayout, freeLayout;
	public TextView priceText, limit1Text, limit2Text, limit3Text;
	public AppCompatButton purchaseButton;

	public FirebaseUser user;
	public FirebaseAuth auth;
	@Override
	public final void onResume() {
		super.onResume();
		// Read again on every resume, so the reported event uses the user signed in at that
		// moment.
		user = auth.getCurrentUser();

		// Without a session user nothing is reported and offerings are not loaded, since
		// refreshOfferings reads that user's entitlement.
		if (SessionManager.getInstance().getUser() == null) return;
		EventReporter.report(user, "po", new JSONObject().toString());

		refreshOfferings();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// auth must be set here because onResume uses it, and in the fragment lifecycle
		// onViewCreated runs before onResume.
		auth = FirebaseAuth.getInstance();
		priceText = view.findViewById(R.id.txt_price);
		limit1Text = view.findViewById(R.id.txt_limit1);
		limit2Text = view.findViewById(R.id.txt_limit2);
		limit3Text = view.findViewById(R.id.txt_limit3);
		purchaseButton = view.findViewById(R.id.purchase_buy);
		progressBar = view.findViewById(R.id.progress_bar);
		proLayout = view.findViewById(R.id.ll_pro);
		freeLayout = view.findViewById(R.id.ll_free);
		purchaseButton.setOnClickListener(new app.ui.BuyClickListener(this));
	}

	public final void refreshOfferings() {
		if (SessionManager.getInstance().getUser().getEntitlement().equals("pro")) {
			proLayout.setVisibility(android.view.View.VISIBLE);
			freeLayout.setVisibility(android.view.View.GONE);
		} else {
			proLayout.setVisibility(android.view.View.GONE);
			freeLayout.setVisibility(android.view.View.VISIBLE);
			// Disabled while loading, so a tap cannot reach BuyClickListener before pkg is set.
			purchaseButton.setEnabled(false);
			progressBar.setVisibility(android.view.View.VISIBLE);
			Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
				@Override
				@SuppressLint("NotifyDataSetChanged")
				public void onReceived(Offerings offerings) {
					// Without a current offering the progress bar stays visible and the button
					// stays disabled; the same holds when the request fails.
					if (offerings.getCurrent() != null) {
						// Only the first available package of the current offering is offered.
						pkg = offerings.getCurrent().getAvailablePackages().get(0);
						progressBar.setVisibility(android.view.View.GONE);
						purchaseButton.setEnabled(true);
						priceText.setText(String.format(getResources().getString(R.string.pro_txt_price2), pkg.getProduct().getPrice().getFormatted()));
						// All three limit texts read the same metadata key and fall back to "3"
						// when the offering lacks it.
						limit1Text.setText(String.format(getResources().getString(R.string.pro_limit), offerings.getCurrent().getMetadataString("defautDailyLimit","3")));
						limit2Text.setText(String.format(getResources().getString(R.string.pro_limit), offerings.getCurrent().getMetadataString("defautDailyLimit", "3")));
						limit3Text.setText(String.format(getResources().getString(R.string.pro_limit), offerings.getCurrent().getMetadataString("defautDailyLimit", "3")));
					}
				}

				@Override
				public void onError(PurchasesError error) {
				}
			});
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_credit_fragment, null);
	}
}
