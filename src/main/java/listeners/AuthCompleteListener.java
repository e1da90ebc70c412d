package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.revenuecat.purchases.Purchases;
import com.welmelio.activity.LogInHandler;
import com.welmelio.activity.MainActivity;

import app.remote.UserApi;
import app.services.Analytics;

/**
 * Completes the anonymous sign-in started in MainActivity.onStart: the new user is set up as
 * onStart does for a user who is already signed in.
 */
public final class AuthCompleteListener implements OnCompleteListener<AuthResult> {
    public final MainActivity activity;

    public AuthCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(@NonNull Task<AuthResult> task) {
        // On failure nothing happens: no user is set and nothing reaches the activity.
        if (task.isSuccessful()) {
            // Must be set first, because the three calls below read its uid.
            activity.currentUser = activity.firebaseAuth.getCurrentUser();
            Analytics.getInstance().identify(activity.currentUser.getUid());
            UserApi.fetchUser(activity.currentUser);
            Purchases.getSharedInstance().logIn(activity.currentUser.getUid(), new LogInHandler());
        }
    }
}
