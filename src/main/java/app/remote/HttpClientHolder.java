package app.remote;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient every request goes through, and lets the search cancel button stop the
 * search in progress.
 */
public final class HttpClientHolder {

    /**
     * Set by StartupTask; used by the client when it is set before the first request.
     */
    public static Cache cache;

    private static OkHttpClient client;

    // True from the search cancel button until the next search is prepared.
    private static volatile boolean searchCancelled;

    /**
     * synchronized, so threads calling this at the same time on first use still end up with one
     * client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (cache != null) {
                builder.cache(cache);
            }
            // A search whose token arrives after the cancel button is cancelled as it starts.
            builder.eventListener(new EventListener() {
                @Override
                public void callStart(Call call) {
                    // The flag is volatile because the main thread sets it and OkHttp threads read
                    // it here.
                    if (searchCancelled && isSearch(call)) {
                        call.cancel();
                    }
                }
            });
            client = builder.build();
        }
        return client;
    }

    /**
     * Called before each search, so a search cancelled earlier does not stop this one.
     */
    public static void prepare() {
        searchCancelled = false;
    }

    /**
     * The search cancel button: the search in progress fails as cancelled and its result is never
     * stored or posted. Other requests go on.
     */
    public static void cancelSearch() {
        // The flag is set before the loops, so a search that starts while they run is still
        // stopped in callStart.
        searchCancelled = true;
        for (Call call : getClient().dispatcher().runningCalls()) {
            if (isSearch(call)) {
                call.cancel();
            }
        }
        // Queued calls are cancelled too, so a search waiting for a free connection never starts.
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (isSearch(call)) {
                call.cancel();
            }
        }
    }

    private static boolean isSearch(Call call) {
        // A search is any POST whose path ends in /v2/search, whatever the host. Other methods on
        // that path go on.
        return call.request().method().equals("POST") && call.request().url().encodedPath().endsWith("/v2/search");
    }
}
