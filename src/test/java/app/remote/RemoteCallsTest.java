/*
 * Drives the app's remote helpers (MeaningApi, UserApi, EventReporter, SearchResultListener and
 * StartupTask) directly against a LexiconBackend and checks them through what they post on the
 * default EventBus. Each test gets a fresh backend from TestEnv.setUp and registers itself as a
 * catch-all subscriber, so every posted event lands in one list. posted filters that list by type,
 * and await polls until one of a type has arrived. Assertions then set those events beside the
 * backend's recorded requests, the session user and database rows.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.services.LanguageRepository;
import app.services.SessionManager;
import app.ui.StartupTask;

import backend.LexiconBackend;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.welmelio.TestEnv;
import com.welmelio.Welmelio;
import com.welmelio.models.Example;
import com.welmelio.models.Language;
import com.welmelio.models.Meaning;

import events.CreditUpdatedEvent;
import events.GotConfigEvent;
import events.GotExampleEvent;
import events.PutUserEvent;
import events.RequestFailedEvent;
import events.SearchEvent;
import events.TranslatedMeaningEvent;
import events.UnexpectedHttpCodeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's remote calls against the backend stand-in, observed on greenrobot's EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteCallsTest {

    /**
     * Returned by TestEnv.setUp for each test; its requests() list shows what actually reached it,
     * and setCredits shapes its answers for a given uid.
     */
    private LexiconBackend backend;
    /**
     * Every event posted while this test is registered, in posting order. It is locked on each
     * write and read because events may be posted from other threads while the test thread polls.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Subscribing to Object makes EventBus deliver every event type here, since it matches
     * subscribers by the event's class hierarchy.
     */
    @Subscribe
    public void on(Object event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
        // Registering after TestEnv.setUp ties this instance's list to the current test only.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared across tests, so without this a finished test instance
        // would keep collecting later tests' events.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> posted(Class<T> type) {
        List<T> found = new ArrayList<>();
        synchronized (events) {
            for (Object event : events) {
                if (type.isInstance(event)) {
                    found.add((T) event);
                }
            }
        }
        return found;
    }

    /**
     * Returns the latest event of the type, not the first. After two GotExampleEvents it returns
     * the second, and an event arriving between the wait and the read is the one returned.
     */
    private <T> T await(Class<T> type) {
        TestEnv.await(() -> !posted(type).isEmpty());
        return posted(type).get(posted(type).size() - 1);
    }

    private void search(FirebaseUser user, String word, String context) {
        // What DictionaryFragment.search does once it has a user.
        HttpClientHolder.prepare();
        // The listener runs the search with source language "auto" only once the token task
        // completes, which leaves room to cancel in between.
        user.getIdToken(false).addOnCompleteListener(new SearchResultListener(user, word, context, "auto"));
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst then column 0 is the row count, 0 on
     * an empty table; try-with-resources closes the cursor.
     */
    private static int exampleTranslationRows() {
        try (Cursor cursor = Welmelio.database.getOpenHelper().getReadableDatabase().query("SELECT count(*) FROM ExampleTranslation")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void withoutTokenEachCallPostsA401AndSendsNothing() {
        // Returns an already-completed task whose result holds a null token, so each call sees no
        // token rather than a failed task.
        FirebaseUser tokenless = new FirebaseUser("u0") {
            @Override
            public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
                return Tasks.forResult(new GetTokenResult(null));
            }
        };
        // The first two calls pass a null user, the next four a user without a token; all six must
        // end the same way.
        MeaningApi.getMoreExamples(null, null);
        EventReporter.report(null, "po", "{}");
        MeaningApi.translateMeaning(null, tokenless, "pt");
        UserApi.fetchUser(tokenless);
        EventReporter.report(tokenless, "pt", "{}");
        search(tokenless, "bank", "");
        // Waiting for exactly six proves each call posts one 401. The endpoint list below must
        // also match the call order.
        TestEnv.await(() -> posted(UnexpectedHttpCodeEvent.class).size() == 6);

        List<String> endpoints = new ArrayList<>();
        for (UnexpectedHttpCodeEvent event : posted(UnexpectedHttpCodeEvent.class)) {
            assertEquals(401, event.code);
            endpoints.add(event.endpoint);
        }
        assertEquals(List.of("getMoreExample", "event", "translateMeaning", "getMe", "event", "search"), endpoints);
        // An empty request log proves none of the six calls left the app.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void nonSuccessAnswersPostTheirEndpointAndCode() {
        UserApi.fetchUser(new FirebaseUser("unknown"));
        assertEquals(404, await(UnexpectedHttpCodeEvent.class).code);
        assertEquals("getMe", posted(UnexpectedHttpCodeEvent.class).get(0).endpoint);

        // Out of credits: the search is refused and the user is fetched again.
        backend.setCredits("broke", 0, 0);
        search(new FirebaseUser("broke"), "bank", "");
        // The refused search triggers a separate user fetch, so the credit event can arrive after
        // the 402; both are awaited before the credit check.
        TestEnv.await(() -> posted(UnexpectedHttpCodeEvent.class).size() == 2 && !posted(CreditUpdatedEvent.class).isEmpty());
        UnexpectedHttpCodeEvent refused = posted(UnexpectedHttpCodeEvent.class).get(1);
        assertEquals("search", refused.endpoint);
        assertEquals(402, refused.code);
        assertEquals(0, SessionManager.getInstance().getUser().getFreeCredits());
        // No SearchEvent means a 402 is reported only as an unexpected code, never as a result.
        assertTrue(posted(SearchEvent.class).isEmpty());
    }

    @Test
    public void moreExamplesStoreATranslationOnlyWhenOneIsNamed() {
        FirebaseUser user = new FirebaseUser("reader");
        UserApi.putUser(user);
        await(PutUserEvent.class);
        search(user, "bank", "money");
        SearchEvent found = await(SearchEvent.class);
        Meaning finance = found.meanings.get(0);
        assertEquals("finance", finance.getContext());
        // The credit update comes after the SearchEvent, so the check of 4 free credits waits for
        // it.
        TestEnv.await(() -> !posted(CreditUpdatedEvent.class).isEmpty());
        assertEquals(4, SessionManager.getInstance().getUser().getFreeCredits());

        // No translation language yet: the answer names "none" and nothing is stored.
        MeaningApi.getMoreExamples(finance, user);
        assertEquals(2, await(GotExampleEvent.class).meaning.getExamples().size());
        // Two examples arrive, but with "none" named zero translation rows are written.
        assertEquals(0, exampleTranslationRows());

        MeaningApi.translateMeaning(finance, user, "pt");
        // Translating writes one row per example shown so far, which takes the count from 0 to 2.
        assertEquals("finanças", await(TranslatedMeaningEvent.class).meaning.getContextTranslation());
        assertEquals(2, exampleTranslationRows());

        // Now the answer names "pt": its translation is stored and read back with the examples.
        MeaningApi.getMoreExamples(finance, user);
        // await would return the first GotExampleEvent, which is already in the list, so this
        // waits for a second and reads index 1.
        TestEnv.await(() -> posted(GotExampleEvent.class).size() == 2);
        List<Example> examples = posted(GotExampleEvent.class).get(1).meaning.getExamples();
        // The new third example adds one row (2 to 3), and index 2 is that example, carrying its
        // stored Portuguese text.
        assertEquals(3, exampleTranslationRows());
        assertEquals("Ele trabalha num banco na cidade.", examples.get(2).getExTranslation());
    }

    @Test
    public void cancelledSearchNeverShowsAndTheNextOneDoes() {
        FirebaseUser user = new FirebaseUser("canceller");
        backend.setCredits("canceller", 0, 5);
        search(user, "bank", "");
        // The cancel button, before the token has even arrived.
        HttpClientHolder.cancelSearch();
        // The cancelled search is reported as a failed request on the "search" endpoint rather
        // than an HTTP code.
        assertEquals("search", await(RequestFailedEvent.class).endpoint);
        assertTrue(posted(SearchEvent.class).isEmpty());
        // Joining the log lets one contains check cover every recorded request line.
        assertFalse(String.join("\n", backend.requests()).contains("POST /ag/api/v2/search"));

        search(user, "light", "");
        // A search after a cancelled one still goes through, so cancelling does not block later
        // searches.
        assertEquals("light", await(SearchEvent.class).search.getWord());
    }

    @Test
    public void configLanguagesAreStoredOnceAndTheSelectionKept() {
        new StartupTask().run();
        List<Language> languages = await(GotConfigEvent.class).languages;
        // The first start has no stored languages, so it waits for the config and stores its five;
        // the source defaults to "auto".
        assertEquals(5, languages.size());
        assertEquals("auto", LanguageRepository.getInstance().getSourceLanguage().getCode());

        Welmelio.database.languageDao().clearSelection();
        Welmelio.database.languageDao().select("pt");
        // The second start posts the stored languages at once, then still asks for the config,
        // whose languages do not replace the stored rows.
        new StartupTask().run();
        // Right after run returns there are already two events: the second comes from the stored
        // rows, before any config answer.
        assertEquals(2, posted(GotConfigEvent.class).size());
        TestEnv.await(() -> posted(GotConfigEvent.class).size() == 3);
        // Both starts asked for the config, yet the repository still holds five languages and
        // keeps "pt" as its selected source.
        assertEquals(List.of("GET /ag/api/v2/config", "GET /ag/api/v2/config"), backend.requests());
        assertEquals(5, LanguageRepository.getInstance().languages.size());
        assertEquals("pt", LanguageRepository.getInstance().getSourceLanguage().getCode());
    }
}
