package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's customer info (see Purchases). The app reads nothing from it.
 */
public final class CustomerInfo {
}
