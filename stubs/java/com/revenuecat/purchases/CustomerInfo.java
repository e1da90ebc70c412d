package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's customer info (see Purchases): whose it is and whether the customer
 * holds the pro entitlement. The app reads nothing from it.
 */
public final class CustomerInfo {

    final String appUserId;
    final boolean pro;

    CustomerInfo(String appUserId, boolean pro) {
        this.appUserId = appUserId;
        this.pro = pro;
    }
}
