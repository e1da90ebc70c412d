package com.revenuecat.purchases.models;

/**
 * Stand-in for a RevenueCat store product (see com.revenuecat.purchases.Purchases): its id and price.
 */
public final class StoreProduct {

    private final String id;
    private final Price price;

    public StoreProduct(String id, Price price) {
        this.id = id;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public Price getPrice() {
        return price;
    }
}
