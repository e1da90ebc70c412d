/*
 * Keeps one shared language list and finds its source language. It also acts as a Play services
 * task failure listener that reschedules a token refresh with a growing delay, posting the
 * scheduler's runnable on its handler.
 */
package app.services;

import auth.TokenRefreshScheduler;

import com.welmelio.models.Language;
import com.google.android.gms.tasks.OnFailureListener;

import errors.TokenRefreshException;

import logging.TaggedLogger;

import measurement.client.RefreshTaskHolder;

import java.util.List;

/**
 * Holds the language list in languages. The meaning of value depends on the caller: onFailure
 * reads it as a RefreshTaskHolder, and toString as a String when kind is 2.
 */
public final class LanguageRepository implements OnFailureListener {

    public static LanguageRepository instance;
    public final int kind;
    public Object value;
    public List<Language> languages;

    public LanguageRepository() {
        kind = 0;
    }

    public LanguageRepository(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public static LanguageRepository getInstance() {
        // Created lazily on first use with kind 0.
        if (instance == null) {
            instance = new LanguageRepository();
        }
        return instance;
    }

    /**
     * Returns the first language marked as source, or null when the list is unset or none is
     * marked.
     */
    public final Language getSourceLanguage() {
        if (languages == null) {
            return null;
        }
        Language sourceLanguage = null;
        for (Language someLanguage : languages) {
            if (someLanguage.isSource()) {
                sourceLanguage = someLanguage;
                break;
            }
        }
        return sourceLanguage;
    }

    @Override
    public final void onFailure(Exception e) {
        // Other exception types are ignored and schedule nothing.
        if (e instanceof TokenRefreshException) {
            TaggedLogger logger = TokenRefreshScheduler.LOGGER;
            logger.debug("Failure to refresh token; scheduling refresh after failure");
            TokenRefreshScheduler scheduler = ((RefreshTaskHolder) value).scheduler;
            // Example: 30 becomes 60 and 480 becomes 960, 960 stays 960, and 45 resets to 30.
            int interval = (int) scheduler.retryIntervalSeconds;
            // Doubles the delay up to 960 seconds; any other value starts again at 30 seconds
            scheduler.retryIntervalSeconds = interval != 30 && interval != 60 && interval != 120 && interval != 240 && interval != 480
                    ? interval != 960 ? 30L : 960L
                    : 2L * scheduler.retryIntervalSeconds;
            long currentTimeMillis = System.currentTimeMillis();
            // With an interval of 60 the next refresh lands 60000 ms from now, matching the posted
            // delay.
            scheduler.nextRefreshTimeMillis = scheduler.retryIntervalSeconds * 1000L + currentTimeMillis;
            logger.debug("Scheduling refresh for " + scheduler.nextRefreshTimeMillis);
            scheduler.handler.postDelayed(scheduler.refreshRunnable, scheduler.retryIntervalSeconds * 1000L);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                // With kind 2, value must be a String; "en" yields "<en>".
                return "<" + (String) value + ">";
            default:
                return super.toString();
        }
    }
}
