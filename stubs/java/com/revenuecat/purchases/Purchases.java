package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.LogInCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the RevenueCat purchases SDK (billing through the Play Store), which is not rebuilt
 * here. Its store has one offering with one package, a monthly pro subscription. It accepts every
 * logIn with a customer that has no entitlement and refuses every purchase through onError, so the
 * app stays unpaid; only a test's own call to approveNextPurchase lets the next purchase through.
 * Like the SDK, it answers every callback on the main thread.
 */
public final class Purchases {

    private static Purchases sharedInstance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Offering offering = new Offering(Collections.emptyMap(), Collections.singletonList(
            new Package(new StoreProduct("pro_monthly", new Price(4_990_000L, "USD")))));
    private final Set<String> knownUsers = new HashSet<>();
    private String appUserId;
    private boolean approveNextPurchase;

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Purchases();
        }
        return sharedInstance;
    }

    /** Switches to the customer appUserId; created tells whether the store saw it for the first time. */
    public void logIn(String appUserId, LogInCallback callback) {
        this.appUserId = appUserId;
        boolean created = knownUsers.add(appUserId);
        CustomerInfo customerInfo = new CustomerInfo(appUserId, false);
        mainThread.post(() -> callback.onReceived(customerInfo, created));
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        Offerings offerings = new Offerings(offering);
        mainThread.post(() -> callback.onReceived(offerings));
    }

    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        if (!approveNextPurchase) {
            PurchasesError error = new PurchasesError("Purchases are not available: billing is not part of this build");
            mainThread.post(() -> callback.onError(error, false));
            return;
        }
        approveNextPurchase = false;
        StoreTransaction transaction = new StoreTransaction(Collections.singletonList(params.pkg.getProduct().getId()));
        CustomerInfo customerInfo = new CustomerInfo(appUserId, true);
        mainThread.post(() -> callback.onCompleted(transaction, customerInfo));
    }

    /** For tests only (the app never calls it): the next purchase succeeds instead of being refused. */
    public void approveNextPurchase() {
        approveNextPurchase = true;
    }
}
