/*
 * Shows the credit fragment as a standalone paywall screen. The fragment is added only on a fresh
 * start; after recreation the fragment manager restores the one already there.
 */
package com.welmelio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welmelio.R;

import app.ui.CreditFragment;

public class PaywallActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new CreditFragment(), null)
                    .commit();
        }
    }
}
