package com.welmelio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.remote.HttpClientHolder;
import app.services.Analytics;
import app.services.LanguageRepository;
import app.services.SessionManager;

import backend.LexiconBackend;

import com.google.firebase.auth.FirebaseAuth;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * What every test that runs the app needs: the backend stand-in running and empty, and the
 * app's singletons cleared, since Robolectric keeps static fields from one test to the next
 * (greenrobot's default bus too, so activities of earlier tests hear no events).
 */
public final class TestEnv {

    public static LexiconBackend setUp() {
        // Started before the first client is built, which takes the trust store as it is then.
        LexiconBackend backend = LexiconBackend.start();
        // Requests of an earlier test end first, so their answers reach none of this test's state.
        Dispatcher requests = HttpClientHolder.getClient().dispatcher();
        // Waits at most 10 s for earlier calls; after that the setup goes on anyway.
        long deadline = System.currentTimeMillis() + 10_000;
        while (requests.runningCallsCount() + requests.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline) {
            sleep();
        }
        try {
            // The bus is reached by its private field name; if that field is missing the test
            // fails here.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // With these cleared, the next getInstance builds a fresh object.
        FirebaseAuth.instance = null;
        SessionManager.instance = null;
        LanguageRepository.instance = null;
        Analytics.instance = null;
        // The backend is reset last, after earlier calls ended, so none of their requests are
        // counted for this test.
        backend.reset();
        return backend;
    }

    /** Runs the main looper until the condition holds, while requests finish on their threads. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Posted main-thread work runs before each check, and one last check happens before
            // the 10 s timeout fails.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            sleep();
        }
    }

    private static void sleep() {
        try {
            // Polls every 20 ms; an interrupt fails the test.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
