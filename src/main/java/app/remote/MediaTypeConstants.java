package app.remote;

import okhttp3.MediaType;

public final class MediaTypeConstants {

    /**
     * Always zero; reading it forces the static block below to run.
     */
    public static final int NONE;

    static {
        NONE = 0;
        // parses the JSON media type; the result is not kept
        MediaType.get("application/json; charset=utf-8");
    }

}
