package auth;

import android.os.Handler;

import logging.TaggedLogger;

/**
 * Retry state of the token refresh: after a failed refresh, LanguageRepository.onFailure posts
 * refreshRunnable to handler again after retryIntervalSeconds (0 until the first failure).
 */
public final class TokenRefreshScheduler {

    public static final TaggedLogger LOGGER = new TaggedLogger("TokenRefresher", "Auth");
    /**
     * Counted in seconds, while nextRefreshTimeMillis below is in milliseconds; convert before
     * comparing them.
     */
    public long retryIntervalSeconds;
    public long nextRefreshTimeMillis;
    public final Handler handler;
    public final Runnable refreshRunnable;

    /**
     * Both references are stored as given, with no null check.
     */
    public TokenRefreshScheduler(Handler handler, Runnable refreshRunnable) {
        this.handler = handler;
        this.refreshRunnable = refreshRunnable;
    }
}
