package com.revenuecat.purchases;

import android.app.Activity;

/**
 * Stand-in for RevenueCat's purchase parameters (see Purchases): the package to buy. The activity
 * the SDK would start the store's purchase screen from is not needed here.
 */
public final class PurchaseParams {

    final Package pkg;

    PurchaseParams(Package pkg) {
        this.pkg = pkg;
    }

    public static final class Builder {

        private final Package pkg;

        public Builder(Activity activity, Package pkg) {
            this.pkg = pkg;
        }

        public PurchaseParams build() {
            return new PurchaseParams(pkg);
        }
    }
}
