package app.remote;

import f8.v_2;

import java.util.regex.Pattern;

public final class MediaTypeConstants {

    /**
     * Always zero; reading it forces the static block below to run.
     */
    public static final int NONE;

    static {
        NONE = 0;
        Pattern pattern = v_2.c;
        // parses the JSON media type; the result is not kept
        v_2.a_2.b("application/json; charset=utf-8");
    }

}
