/*
 * Caches the current user in memory and persists its uid, entitlement and both credit counts in
 * the private "user_prefs" preferences. getInstance must run before getUser or setUser, since it
 * is what opens the shared preferences they read and write.
 */
package app.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmelio.Welmelio;
import com.welmelio.models.UserV2;

public final class SessionManager {

    public static SessionManager instance;

    public static SharedPreferences preferences;
    public UserV2 user;

    public static SessionManager getInstance() {
        if (instance == null) {
            // Opened once, on first getInstance, so Welmelio.instance must already be set.
            preferences = Welmelio.instance.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Returns the user in memory if it has a uid, otherwise loads it from Shared Prefs.
     *
     * @return UserV2 object, or null when no uid is stored
     */
    public final UserV2 getUser() {
        // Reloads from preferences whenever no user is cached or its uid is empty.
        if (user == null || user.getUid().isEmpty()) {
            user = new UserV2();
            user.setUid(preferences.getString("uid", ""));
            user.setEntitlement(preferences.getString("entitlement", ""));
            user.setCredits(preferences.getInt("credits", 0));
            user.setFreeCredits(preferences.getInt("free_credits", 0));
            // An empty stored uid yields null but leaves the empty user cached, so the next call
            // reloads again.
            return user.getUid().isEmpty() ? null : user;
        }
        return user;
    }

    public final void setUser(UserV2 user) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString("uid", user.getUid());
        preferencesEditor.putString("entitlement", user.getEntitlement());
        preferencesEditor.putInt("credits", user.getCredits());
        preferencesEditor.putInt("free_credits", user.getFreeCredits());
        // apply writes in the background; the cached user is updated at once.
        preferencesEditor.apply();
        this.user = user;
    }
}
