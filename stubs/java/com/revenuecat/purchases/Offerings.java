package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's offerings (see Purchases): the offering currently shown to customers.
 */
public final class Offerings {

    private final Offering current;

    Offerings(Offering current) {
        this.current = current;
    }

    public Offering getCurrent() {
        return current;
    }
}
