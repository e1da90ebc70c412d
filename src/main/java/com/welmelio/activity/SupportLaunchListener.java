package com.welmelio.activity;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.auth.GetTokenResult;

/**
 * On success, adds the token from the result and the current user's id to the intent, then starts
 * it from the outer activity.
 */
public final class SupportLaunchListener implements OnSuccessListener {
    public final MainActivity.NavigationItemListener source;
    public final Intent intent;

    @Override
    public final void onSuccess(Object value) {
        // The cast assumes the task always yields a GetTokenResult.
        GetTokenResult result = (GetTokenResult) value;
        String token = result.getToken();
        Intent intent = this.intent;
        intent.putExtra("token", token);
        intent.putExtra("uid", this.source.this$0.currentUser.getUid());
        this.source.this$0.startActivity(intent);
    }

    public SupportLaunchListener(MainActivity.NavigationItemListener source, Intent intent) {
        this.source = source;
        this.intent = intent;
    }
}
