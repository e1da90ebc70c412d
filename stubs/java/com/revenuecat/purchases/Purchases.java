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
    private boolean approveNextPurchase;

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Purchases();
        }
        return sharedInstance;
    }

    /** Accepts every customer, none of them created here; the app reads nothing from the answer. */
    public void logIn(String appUserId, LogInCallback callback) {
        mainThread.post(() -> callback.onReceived(new CustomerInfo(), false));
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        Offerings offerings = new Offerings(offering);
        mainThread.post(() -> callback.onReceived(offerings));
    }

    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        if (!approveNextPurchase) {
            mainThread.post(() -> callback.onError(new PurchasesError(), false));
            return;
        }
        approveNextPurchase = false;
        StoreTransaction transaction = new StoreTransaction(Collections.singletonList(params.pkg.getProduct().getId()));
        mainThread.post(() -> callback.onCompleted(transaction, new CustomerInfo()));
    }

    /** For tests only (the app never calls it): the next purchase succeeds instead of being refused. */
    public void approveNextPurchase() {
        approveNextPurchase = true;
    }
}
