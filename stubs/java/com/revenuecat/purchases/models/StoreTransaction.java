package com.revenuecat.purchases.models;

import java.util.List;

/**
 * Stand-in for a RevenueCat store transaction (see com.revenuecat.purchases.Purchases): the
 * products a completed purchase bought.
 */
public final class StoreTransaction {

    private final List<String> productIds;

    public StoreTransaction(List<String> productIds) {
        this.productIds = productIds;
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
