package com.revenuecat.purchases.models;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * Stand-in for a RevenueCat price (see com.revenuecat.purchases.Purchases): an amount in millionths
 * of a currency unit, formatted for the device's locale.
 */
public final class Price {

    private final long amountMicros;
    private final String currencyCode;

    public Price(long amountMicros, String currencyCode) {
        this.amountMicros = amountMicros;
        this.currencyCode = currencyCode;
    }

    public String getFormatted() {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(amountMicros / 1_000_000.0);
    }
}
