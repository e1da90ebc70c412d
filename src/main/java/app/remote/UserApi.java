package app.remote;

import f8.v_2;

import h5.l_2;

import java.util.regex.Pattern;

/**
 * Entry point for reloading the current user's profile.
 */
public final class UserApi {

    public static final int NONE;

    static {
        NONE = 0;
        Pattern pattern = v_2.c;
        // parses the JSON media type; the result is not kept
        v_2.a_2.b("application/json; charset=utf-8");
    }

    /**
     * No null check on the client, unlike MeaningApi; a null client throws here.
     */
    public static void fetchUser(l_2 client) {
        client.t(false).addOnCompleteListener(new GetUserListener(client));
    }
}
