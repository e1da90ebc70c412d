/*
 * Runs MainActivity under Robolectric on its dictionary tab and drives DictionaryFragment through
 * its views: typing into inputs, clicking buttons, picking radio options in dialogs and reading
 * result rows laid out by the RecyclerView. launch resets the backend, signs in anonymously and
 * gives that uid credits; open then builds the activity and waits for the session user and source
 * language label. After each action the test polls a fragment flag such as searching, loadingMore
 * or a meaning's isLoading, then reads the backend's request log by prefix to check what was sent.
 * The activity is paused and stopped after each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.remote.HttpClientHolder;
import app.services.SessionManager;

import backend.LexiconBackend;

import com.google.firebase.auth.FirebaseAuth;
import com.welmelio.R;
import com.welmelio.TestEnv;
import com.welmelio.activity.MainActivity;
import com.welmelio.activity.PaywallActivity;
import com.welmelio.models.Meaning;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The dictionary tab of MainActivity, against the backend stand-in (lexicon.json). */
@RunWith(RobolectricTestRunner.class)
public class DictionaryFragmentTest {

    private LexiconBackend backend;
    /**
     * Set only by open, so every test must call launch or open before stop runs.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DictionaryFragment fragment;

    /** A returning user with these backend credits opens the app on the dictionary tab. */
    private void launch(int credits) {
        backend = TestEnv.setUp();
        String uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        // Credits are set before open, so the user fetched at startup already carries them.
        backend.setCredits(uid, credits, 0);
        open();
    }

    /** Opens the app on the dictionary tab, once its user and languages are in. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (DictionaryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The user and the language label both arrive asynchronously after setup, so tests wait on
        // them before touching the fragment.
        TestEnv.await(() -> SessionManager.getInstance().getUser() != null && fragment.languageSource.length() > 0);
    }

    /** Stops the activity, so it and its fragment leave the event bus before the next test. */
    @After
    public void stop() {
        controller.pause().stop();
    }

    private void search(String word, String context) {
        fragment.wordInput.setText(word);
        // Both inputs are written each time, so an empty context clears one left by an earlier
        // search.
        fragment.contextInput.setText(context);
        fragment.searchButton.performClick();
        // searching turns false once the answer or failure has been handled, so checks after this
        // see the outcome.
        TestEnv.await(() -> !fragment.searching);
    }

    private List<String> sent(String prefix) {
        // Keeps the log order. A prefix ending in a space matches only that exact path; without
        // the space, longer paths sharing the start match too.
        return backend.requests().stream().filter(r -> r.startsWith(prefix)).collect(Collectors.toList());
    }

    /** The result row at this position, laid out. */
    private View row(int position) {
        // Idling the looper lets the RecyclerView lay out; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return fragment.resultList.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void check(RadioGroup group, String name) {
        // Clicks every button whose label equals the name; with no match, nothing is clicked and
        // the selection stays as it was.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(name)) {
                button.performClick();
            }
        }
    }

    @Test
    public void searchWithAndWithoutContextListsMeaningsTitledByTheWord() {
        launch(5);
        assertEquals("Auto-detect", fragment.languageSource.getText().toString());
        search("bank", "");
        assertEquals(View.VISIBLE, fragment.resultList.getVisibility());
        assertEquals("bank", fragment.collapsingToolbar.getTitle().toString());
        assertEquals("An institution that keeps and lends money.", text(row(0), R.id.tv_def));
        assertEquals(View.VISIBLE, fragment.moreContextText.getVisibility());
        // The language the server detected becomes the source of the next search.
        assertEquals("English", fragment.languageSource.getText().toString());

        search("bank", "river");
        assertEquals("The land along the side of a river.", text(row(0), R.id.tv_def));
        List<String> searches = sent("POST /ag/api/v2/search ");
        assertEquals(2, searches.size());
        // The first search sends "auto". The second sends "en", the language detected by the
        // first, and carries the "river" context.
        assertTrue(searches.get(0), searches.get(0).endsWith("&word=bank&context=&langSource=auto"));
        assertTrue(searches.get(1), searches.get(1).endsWith("&word=bank&context=river&langSource=en"));
    }

    @Test
    public void anEmptyWordOrNoCreditsSendNothing() {
        // Zero credits: the empty word is rejected first, then the real word for lack of credits,
        // and neither reaches the backend.
        launch(0);
        search("", "");
        assertEquals("You must specify a word", ShadowToast.getTextOfLatestToast());
        search("bank", "");
        assertEquals("You are out of credits", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("POST /ag/api/v2/search").isEmpty());
    }

    @Test
    public void aCancelledSearchIsNeverSentAndARefusedOneShowsTheError() {
        launch(5);
        fragment.wordInput.setText("bank");
        fragment.searchButton.performClick();
        assertEquals(View.VISIBLE, fragment.searchCancelButton.getVisibility());
        fragment.searchCancelButton.performClick();
        // The cancelled request fails at once, as it does long before a user can search again.
        TestEnv.await(() -> HttpClientHolder.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.searchButton.getVisibility());
        assertEquals(View.GONE, fragment.shimmerContainer.getVisibility());

        // Only this search appears in the log, so the cancelled one was never sent.
        search("nonword", "");
        assertEquals(View.VISIBLE, fragment.searchErrorLayout.getVisibility());
        assertEquals(View.GONE, fragment.resultList.getVisibility());
        List<String> searches = sent("POST /ag/api/v2/search");
        assertEquals(1, searches.size());
        assertTrue(searches.get(0).contains("word=nonword"));
    }

    @Test
    public void choosingTheSourceLanguageChangesWhatIsShownAndSent() {
        launch(5);
        fragment.languageSource.performClick();
        assertTrue(fragment.sourceLanguageDialog.isShowing());
        check(fragment.sourceLanguageGroup, "Português");
        fragment.sourceOkButton.performClick();
        // The label changes asynchronously after OK, so it is awaited before the dialog and search
        // checks.
        TestEnv.await(() -> fragment.languageSource.getText().toString().equals("Português"));
        assertFalse(fragment.sourceLanguageDialog.isShowing());

        search("banco", "");
        assertEquals("banco", fragment.collapsingToolbar.getTitle().toString());
        assertTrue(sent("POST /ag/api/v2/search").get(0).endsWith("&langSource=pt"));
    }

    @Test
    public void aNewUsersFirstSearchGetsMoreMeaningsUntilThereAreNoFurther() {
        backend = TestEnv.setUp();
        // open without launch, so no credits are set for this user beforehand.
        open();
        search("bank", "");
        assertEquals(2, fragment.meaningAdapter.getItemCount());
        fragment.moreContextText.performClick();
        TestEnv.await(() -> !fragment.loadingMore);
        // One click adds one meaning, taking the count from 2 to 3, and the new one is at position
        // 2.
        assertEquals(3, fragment.meaningAdapter.getItemCount());
        assertEquals("A place where a supply of something is kept.", text(row(2), R.id.tv_def));

        fragment.moreContextText.performClick();
        TestEnv.await(() -> !fragment.loadingMore);
        assertEquals("No further meanings for this word", ShadowToast.getTextOfLatestToast());
        // A second click finds no more meanings: a toast appears and the count stays 3.
        assertEquals(3, fragment.meaningAdapter.getItemCount());
    }

    @Test
    public void meaningRowActions() {
        launch(5);
        search("bank", "");
        View row = row(0);
        // A fresh result row shows one example.
        assertEquals(1, ((android.view.ViewGroup) row.findViewById(R.id.ll_examples)).getChildCount());

        row.findViewById(R.id.bt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is "context: definition", a blank line, then one "- example" line per
        // example.
        assertEquals("finance: An institution that keeps and lends money.\n\n- She opened an account at the bank.\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With no examples the copy ends right after the blank line.
        assertEquals("finance: money\n\n", new Meaning("m", "s", "finance", "money", null, null).copy());

        row.findViewById(R.id.bt_more_examples).performClick();
        // Waiting on both the count and the loading flag makes sure the row has been rebound
        // before it is counted.
        TestEnv.await(() -> fragment.meanings.get(0).getExamples().size() == 2 && !fragment.meanings.get(0).isLoading());
        assertEquals(2, ((android.view.ViewGroup) row(0).findViewById(R.id.ll_examples)).getChildCount());

        row(0).findViewById(R.id.bt_translate).performClick();
        assertTrue(fragment.targetLanguageDialog.isShowing());
        check(fragment.targetLanguageGroup, "Português");
        fragment.targetOkButton.performClick();
        TestEnv.await(() -> fragment.meanings.get(0).getDefTranslation() != null && !fragment.meanings.get(0).isLoading());
        assertEquals("Instituição que guarda e empresta dinheiro.", text(row(0), R.id.tv_def_translation));
        assertEquals("finanças", text(row(0), R.id.tv_context_translation));
        // The translation goes out as a PATCH whose query ends with the chosen language code.
        assertTrue(sent("PATCH ").get(0).endsWith("langCode=pt"));
        // The dialog opens again with nothing picked, so OK translates nothing.
        row(0).findViewById(R.id.bt_translate).performClick();
        fragment.targetOkButton.performClick();
        assertFalse(fragment.meanings.get(0).isLoading());

        for (String feature : new String[] {"audio", "chat"}) {
            // Each feature button opens PaywallActivity, and getNextStartedActivity takes one
            // started intent per pass, so each click is checked on its own.
            row(0).findViewById(feature.equals("audio") ? R.id.bt_audio : R.id.bt_chat).performClick();
            assertEquals(PaywallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        TestEnv.await(() -> sent("POST /ag/api/v2/event").size() == 2);
        // The two reports travel on their own, so either may arrive first.
        String reports = String.join(" ", sent("POST /ag/api/v2/event"));
        assertTrue(reports.contains("code=at") && reports.contains("code=ct"));
    }

    @Test
    public void requestsThatCannotReachTheServerEndTheirLoading() {
        launch(5);
        search("bank", "");
        // From here every request fails to reach the backend.
        backend.setReachable(false);
        fragment.moreContextText.performClick();
        TestEnv.await(() -> !fragment.loadingMore);
        // After a failed load the "more" link stays visible, so it can be tried again.
        assertEquals(View.VISIBLE, fragment.moreContextText.getVisibility());
        row(0).findViewById(R.id.bt_more_examples).performClick();
        TestEnv.await(() -> !fragment.meanings.get(0).isLoading());

        search("light", "");
        assertEquals(View.VISIBLE, fragment.searchErrorLayout.getVisibility());
        // A failed search shows the error layout and hides the "more" link.
        assertEquals(View.GONE, fragment.moreContextText.getVisibility());
    }

    @Test
    public void contextTooltipShowsAndHidesAndTheClearIconEmptiesTheContext() {
        launch(5);
        int children = fragment.contextLayout.getChildCount();
        fragment.tooltipIcon.performClick();
        // Clicking the icon adds the tooltip as a new last child of contextLayout, so it sits at
        // the old child count.
        TextView tooltip = (TextView) fragment.contextLayout.getChildAt(children);
        assertEquals("Add a context to get the meaning that fits it", tooltip.getText().toString());
        assertEquals(View.VISIBLE, tooltip.getVisibility());
        tooltip.performClick();
        // Clicking the tooltip removes it; a second icon click adds it back.
        assertEquals(children, fragment.contextLayout.getChildCount());
        fragment.tooltipIcon.performClick();
        assertEquals(children + 1, fragment.contextLayout.getChildCount());

        fragment.contextInput.setText("money");
        fragment.clearContextIcon.performClick();
        assertEquals("", fragment.contextInput.getText().toString());
    }
}
