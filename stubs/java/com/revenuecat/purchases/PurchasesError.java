package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's error (see Purchases): a call failed. The app reads nothing from it.
 */
public final class PurchasesError {
}
