package app.remote;

import okhttp3.MediaType;

import com.google.firebase.auth.FirebaseUser;

/**
 * Entry point for reloading the current user's profile.
 */
public final class UserApi {

    public static final int NONE;

    static {
        NONE = 0;
        // parses the JSON media type; the result is not kept
        MediaType.get("application/json; charset=utf-8");
    }

    /**
     * No null check on the user, unlike MeaningApi; a null user throws here.
     */
    public static void fetchUser(FirebaseUser user) {
        user.getIdToken(false).addOnCompleteListener(new GetUserListener(user));
    }

    /**
     * Creates the user on the server; PutUserCallback posts PutUserEvent when it is done.
     */
    public static void putUser(FirebaseUser user) {
        user.getIdToken(false).addOnCompleteListener(new PutUserListener(user));
    }
}
