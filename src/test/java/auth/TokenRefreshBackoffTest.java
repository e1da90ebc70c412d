/*
 * Drives the token-refresh backoff through LanguageRepository's onFailure and reads the result
 * from the TokenRefreshScheduler's fields. The test advances Robolectric's main looper by hand, so
 * the posted refresh can be timed against the retry delay. The refresh callback does nothing but
 * count its calls.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.services.LanguageRepository;

import errors.TokenRefreshException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import measurement.client.RefreshTaskHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshBackoffTest {

    @Test
    public void failuresDoubleTheRetryUpTo960AndOtherValuesRestartAt30() {
        AtomicInteger refreshes = new AtomicInteger();
        // Each refresh the scheduler runs increments this counter, so its value shows when the
        // posted refresh actually fired.
        TokenRefreshScheduler scheduler = new TokenRefreshScheduler(new Handler(Looper.getMainLooper()), refreshes::incrementAndGet);
        LanguageRepository listener = new LanguageRepository(new RefreshTaskHolder(scheduler), 0);

        long before = System.currentTimeMillis();
        listener.onFailure(new TokenRefreshException());
        // The clock is read before and after the call, so the deadline must fall within 30 s of
        // those two readings.
        assertTrue(scheduler.nextRefreshTimeMillis >= before + 30_000L && scheduler.nextRefreshTimeMillis <= System.currentTimeMillis() + 30_000L);
        // At 29 s the refresh is still pending; one more second reaches the 30 s mark and runs it
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, refreshes.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, refreshes.get());

        List<Long> intervals = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            listener.onFailure(new TokenRefreshException());
            intervals.add(scheduler.retryIntervalSeconds);
        }
        // Each further failure doubles the previous interval, starting from 30: 60, 120, 240, 480,
        // then 960, where it stays.
        assertEquals(List.of(60L, 120L, 240L, 480L, 960L, 960L), intervals);

        // A failure with any other exception type leaves the interval as it was.
        listener.onFailure(new IllegalStateException());
        assertEquals(960L, scheduler.retryIntervalSeconds);
        // 100 is not one of the doubling steps, so the next token failure restarts at 30 instead
        // of doubling to 200.
        scheduler.retryIntervalSeconds = 100L;
        listener.onFailure(new TokenRefreshException());
        assertEquals(30L, scheduler.retryIntervalSeconds);
    }
}
