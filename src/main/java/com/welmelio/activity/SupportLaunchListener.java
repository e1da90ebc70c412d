/*
 * Passes a freshly fetched Firebase ID token to an activity launch. When the token fetch succeeds,
 * onSuccess puts the token and the signed-in user's uid on the given intent as extras and starts
 * it from the navigation listener's activity.
 */
package com.welmelio.activity;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.auth.GetTokenResult;

public final class SupportLaunchListener implements OnSuccessListener<GetTokenResult> {
    public final MainActivity.NavigationItemListener source;
    public final Intent intent;

    @Override
    public final void onSuccess(GetTokenResult result) {
        // The keys "token" and "uid" match the extras that SupportWebviewActivity reads in
        // onCreate.
        intent.putExtra("token", result.getToken());
        intent.putExtra("uid", this.source.activity.currentUser.getUid());
        this.source.activity.startActivity(intent);
    }

    public SupportLaunchListener(MainActivity.NavigationItemListener source, Intent intent) {
        this.source = source;
        this.intent = intent;
    }
}
