package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's error (see Purchases): why a call failed. The app reads nothing from it.
 */
public final class PurchasesError {

    final String message;

    PurchasesError(String message) {
        this.message = message;
    }
}
