package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

/**
 * Stand-in for a RevenueCat package (see Purchases): the store product an offering sells.
 */
public final class Package {

    private final StoreProduct product;

    Package(StoreProduct product) {
        this.product = product;
    }

    public StoreProduct getProduct() {
        return product;
    }
}
