/*
 * Exercises MainActivity against the local backend that TestEnv.setUp starts, clears and returns
 * before each test. The backend's request log, with each entry starting with the method and path,
 * is the main way the tests see what the app sent. Each test builds the activity through
 * Robolectric and usually waits for the credit badge before checking anything. Between them they
 * cover the session user, the move of the old User table into the session, tab switching, the
 * drawer, and SupportWebviewActivity with its loaded page, back handling and file chooser.
 */
package com.welmelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import app.services.SessionManager;
import app.ui.CreditFragment;
import app.ui.DictionaryFragment;
import app.ui.HistoryFragment;

import backend.LexiconBackend;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.welmelio.R;
import com.welmelio.TestEnv;
import com.welmelio.Welmelio;
import com.welmelio.models.UserV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced in every setUp, so the request log of one test never leaks into another.
     */
    private LexiconBackend backend;

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
    }

    /**
     * Keeps the log's order, because the first-launch test asserts the exact sequence of user
     * calls.
     */
    private List<String> userRequests() {
        return backend.requests().stream().filter(r -> r.contains("/v1/user/")).collect(Collectors.toList());
    }

    @Test
    public void firstLaunchSignsInCreatesTheUserAndShowsItsCreditsOnTheBadge() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.await(() -> activity.creditBadge.isVisible());

        String uid = activity.currentUser.getUid();
        // Exactly three user calls, in this order: a read of the uid, a PUT that creates the user,
        // and a second read. A retry or any other user call makes the lists differ.
        assertEquals(Arrays.asList("GET /ag/api/v1/user/" + uid, "PUT /ag/api/v1/user/" + uid,
                "GET /ag/api/v1/user/" + uid), userRequests());
        UserV2 user = SessionManager.getInstance().getUser();
        assertEquals(uid, user.getUid());
        // The badge shows the credits of the user that SessionManager holds.
        assertEquals(user.getCredits(), activity.creditBadge.getNumber());
    }

    @Test
    public void anOldCachedUserOfTheSignedInUidMovesIntoTheSessionAndTheTableIsEmptied() {
        // Signing in before the activity is built means onCreate already finds this uid signed in.
        String uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        // Rows go in through raw SQL and fill only these three columns.
        String insert = "INSERT INTO User (uid, credits, free_credits) VALUES (?, ?, ?)";
        // The row for another uid shows that only the signed-in uid's row is taken over, while
        // every row is deleted.
        Welmelio.database.getOpenHelper().getWritableDatabase().execSQL(insert, new Object[]{"someone-else", 99, 9});
        Welmelio.database.getOpenHelper().getWritableDatabase().execSQL(insert, new Object[]{uid, 12, 3});

        // Only onCreate runs, with no waiting, so the move must be finished by the time onCreate
        // returns.
        Robolectric.buildActivity(MainActivity.class).create();

        UserV2 user = SessionManager.getInstance().getUser();
        assertEquals(uid, user.getUid());
        assertEquals(12, user.getCredits());
        assertEquals(3, user.getFreeCredits());
        // The inserted row sets no entitlement, and the moved user carries an empty string rather
        // than null.
        assertEquals("", user.getEntitlement());
        assertEquals(0, Welmelio.database.userDao().count());
    }

    @Test
    public void anOldCacheWithNoSignedInUserIsOnlyCleared() {
        // Nobody signs in here, so there is no uid to match the cached row against.
        Welmelio.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO User (uid, credits, free_credits) VALUES ('someone', 12, 3)");

        Robolectric.buildActivity(MainActivity.class).create();

        // Nothing reaches the session, yet the row is still removed.
        assertNull(SessionManager.getInstance().getUser());
        assertEquals(0, Welmelio.database.userDao().count());
    }

    @Test
    public void theTabsSwitchTheCreditTabIsReportedAndTheDrawerShowsTheVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.await(() -> activity.creditBadge.isVisible());
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertTrue(shownFragment(activity) instanceof DictionaryFragment);

        tabs.setSelectedItemId(R.id.navigation_history);
        // The tab's fragment transaction is posted to the main looper, so the looper must be idled
        // before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof HistoryFragment);

        tabs.setSelectedItemId(R.id.navigation_credit);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof CreditFragment);
        // Opening the credit tab sends an event request off the main thread. The await keeps
        // idling until the log shows a POST to the event endpoint carrying code=po.
        TestEnv.await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST /ag/api/v2/event ") && r.contains("code=po")));

        tabs.setSelectedItemId(R.id.navigation_dictionary);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(activity) instanceof DictionaryFragment);

        NavigationView drawer = activity.findViewById(R.id.navigation_drawer);
        assertEquals("Version: 1", drawer.getMenu().findItem(R.id.drawer_version).getTitle().toString());
    }

    /**
     * Returns whichever fragment currently sits in fragment_container, or null if there is none.
     */
    private static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theSupportItemOpensTheChatWithTheUserAndTokenAndBackWalksThePageHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.await(() -> main.creditBadge.isVisible());
        NavigationView drawer = main.findViewById(R.id.navigation_drawer);
        // Runs the drawer item's handler as a tap would, without opening the drawer.
        drawer.getMenu().performIdentifierAction(R.id.drawer_support, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent is only recorded, so the support activity is built here from that
        // same intent to check what MainActivity passed along.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SupportWebviewActivity.class.getName(), intent.getComponent().getClassName());
        SupportWebviewActivity support = Robolectric.buildActivity(SupportWebviewActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(support.webView);
        HttpUrl url = HttpUrl.get(page.getLastLoadedUrl());
        // Dropping the query leaves the bare page address to compare; the parameters are checked
        // one by one below.
        assertEquals("https://helpdesk.example/support", url.newBuilder().query(null).build().toString());
        assertEquals(main.currentUser.getUid(), url.queryParameter("uid"));
        assertNotNull(url.queryParameter("credits"));
        assertEquals(Locale.getDefault().toString(), url.queryParameter("locale"));
        // The ID token is sent as the whole Authorization header value, with no prefix, and not in
        // the URL.
        assertEquals(main.currentUser.getIdToken(false).getResult().getToken(),
                page.getLastAdditionalHttpHeaders().get("Authorization"));

        // ShadowWebView keeps a history only of what it is told: the first page, then a link followed
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory("https://helpdesk.example/support/conversation");
        // With two history entries, the first back press goes back one page and the activity stays
        // open.
        support.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(support.isFinishing());
        // With only the first page left, the second press finishes the activity.
        support.onBackPressed();
        assertTrue(support.isFinishing());
    }

    @Test
    public void theFileChooserReturnsThePickedImageOrTheCameraPhotoAndNothingOnCancel() {
        // The uid and token extras are set by hand, so this test needs neither a sign-in nor
        // MainActivity.
        Intent intent = new Intent().putExtra("uid", "u1").putExtra("token", "t1");
        SupportWebviewActivity support = Robolectric.buildActivity(SupportWebviewActivity.class, intent).setup().get();
        WebChromeClient chrome = shadowOf(support.webView).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        // Each answer the page receives is appended, so indexes 0, 1 and 2 match the three chooser
        // rounds below, and a null answer is kept as a null element.
        ValueCallback<Uri[]> page = answers::add;

        // picked from the gallery (no camera app here)
        assertTrue(chrome.onShowFileChooser(support.webView, page, null));
        // The file request opens a system chooser for a result instead of answering at once.
        IntentForResult chooser = shadowOf(support).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The result is matched to the chooser by its intent and handed to the activity's result
        // handling, which passes the picked Uri on to the page.
        shadowOf(support).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, answers.get(0)[0]);

        // cancelled
        chrome.onShowFileChooser(support.webView, page, null);
        chooser = shadowOf(support).getNextStartedActivityForResult();
        shadowOf(support).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        // A cancelled choice answers the page with null, not with an empty array.
        assertNull(answers.get(1));

        // a camera photo: the camera writes to the file named in its intent and returns no data
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Once a camera app resolves, the activity adds a capture intent to the chooser.
        shadowOf(support.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        chrome.onShowFileChooser(support.webView, page, null);
        chooser = shadowOf(support).getNextStartedActivityForResult();
        // The capture intent is the first initial intent, and its output extra names the file the
        // photo is written to.
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With RESULT_OK and no data, the answer is that output file; only the paths are compared.
        shadowOf(support).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), answers.get(2)[0].getPath());
        // Each of the three rounds answered exactly once.
        assertEquals(3, answers.size());
    }
}
