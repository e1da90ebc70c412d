/*
 * Serves as the callback for the purchases login call made in MainActivity.onStart; both the
 * success and the error callbacks have empty bodies, so neither result changes any state.
 */
package com.welmelio.activity;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.LogInCallback;

public final class LogInHandler implements LogInCallback {

    @Override
    public final void onReceived(@NonNull CustomerInfo customerInfo, boolean created) {

    }

    @Override
    public final void onError(@NonNull PurchasesError error) {

    }
}
