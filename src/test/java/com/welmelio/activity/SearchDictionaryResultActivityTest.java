/*
 * Covers SearchDictionaryResultActivity, which shows one stored search with its meanings. Most
 * tests get the intent by searching a word on MainActivity's dictionary tab and tapping it in
 * history, using HistoryFragmentTest's helpers. They then build the activity from that intent and
 * wait until the search is loaded and its rows are laid out. The last two tests start it with a
 * hand-made intent instead: one with no signed-in user and one with no search id.
 */
package com.welmelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.ui.HistoryFragment;
import app.ui.HistoryFragmentTest;

import com.welmelio.R;
import com.welmelio.TestEnv;
import com.welmelio.Welmelio;
import com.welmelio.models.Meaning;
import com.welmelio.models.Search;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class SearchDictionaryResultActivityTest {

    @Before
    public void setUp() {
        // Clears the singletons and the backend before each test, so no sign-in or search from an
        // earlier test is left over.
        TestEnv.setUp();
    }

    /** Searches the word on the dictionary tab, then taps it on the history tab. */
    private static Intent tapPastSearch(String word) {
        MainActivity main = HistoryFragmentTest.startAndSearch(word);
        HistoryFragment history = HistoryFragmentTest.openHistory(main, 1);
        // The single past search is at position 0; clicking it starts the result activity, which
        // Robolectric records instead of launching.
        history.historyList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Returning the intent rather than an activity lets a test open the same search twice.
        return shadowOf(main).getNextStartedActivity();
    }

    private static SearchDictionaryResultActivity open(Intent intent) {
        SearchDictionaryResultActivity activity = Robolectric.buildActivity(SearchDictionaryResultActivity.class, intent).setup().get();
        // Both conditions are needed. The search must be loaded, and at least one row must be laid
        // out, because row() asks the RecyclerView for a view holder and gets null for positions
        // that are not laid out.
        TestEnv.await(() -> activity.search != null && activity.meaningsList.getChildCount() > 0);
        return activity;
    }

    private static View row(SearchDictionaryResultActivity activity, int position) {
        return activity.meaningsList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Meaning meaning(SearchDictionaryResultActivity activity, int position) {
        // Reads the activity's own meaning list, the data behind the rows, not the views.
        return activity.meanings.get(position);
    }

    @Test
    public void openingAPastSearchShowsItsWordAndMeanings() {
        SearchDictionaryResultActivity activity = open(tapPastSearch("bank"));
        // The searched word bank is shown with a capital first letter.
        assertEquals("Bank", activity.actionBar.getTitle().toString());
        // The screen lists as many meanings as the meaning DAO holds for this search id.
        assertEquals(Welmelio.database.meaningDao().getMeanings(activity.searchId, null).size(), activity.meanings.size());
        assertEquals(meaning(activity, 0).getDef(), ((TextView) row(activity, 0).findViewById(R.id.tv_def)).getText().toString());
        assertFalse(meaning(activity, 0).getExamples().isEmpty());
    }

    @Test
    public void moreMeaningsMoreExamplesAndTranslationWorkAsOnTheDictionaryTab() {
        Intent intent = tapPastSearch("bank");
        SearchDictionaryResultActivity activity = open(intent);

        int meanings = activity.meanings.size();
        activity.moreContextView.performClick();
        // Waiting for the button to reappear, and not only for the list to grow, makes sure the
        // load has ended before the next step.
        TestEnv.await(() -> activity.meanings.size() > meanings && activity.moreContextView.getVisibility() == View.VISIBLE);

        int examples = meaning(activity, 0).getExamples().size();
        row(activity, 0).findViewById(R.id.bt_more_examples).performClick();
        // The examples must grow and the meaning must leave its loading state.
        TestEnv.await(() -> meaning(activity, 0).getExamples().size() > examples && !meaning(activity, 0).isLoading());

        row(activity, 0).findViewById(R.id.bt_translate).performClick();
        // Every button is set explicitly, so only Português ends up checked whatever was checked
        // before.
        for (int i = 0; i < activity.languageRadioGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) activity.languageRadioGroup.getChildAt(i);
            button.setChecked(button.getText().toString().equals("Português"));
        }
        activity.okButton.performClick();
        TestEnv.await(() -> meaning(activity, 0).getDefTranslation() != null && !meaning(activity, 0).isLoading());
        // The row's translation view shows the translation fetched for the meaning.
        assertEquals(meaning(activity, 0).getDefTranslation(),
                ((TextView) row(activity, 0).findViewById(R.id.tv_def_translation)).getText().toString());

        // Opened again, the search shows the meaning in the language it was translated to.
        Meaning translated = meaning(activity, 0);
        // A new activity built from the same intent reloads from the database, so the translation
        // must have been stored there under the same meaning id.
        SearchDictionaryResultActivity again = open(intent);
        assertEquals(translated.get_id(), meaning(again, 0).get_id());
        assertEquals(translated.getDefTranslation(), meaning(again, 0).getDefTranslation());
    }

    @Test
    public void withoutASignedInUserItReturnsToMainActivity() {
        // A search row exists, but TestEnv cleared the auth singleton and nobody signs in.
        Welmelio.database.searchDao().insert(new Search("s1", "bank", "", "", "en", null, 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDictionaryResultActivity.class).putExtra("sid", "s1");
        SearchDictionaryResultActivity activity = Robolectric.buildActivity(SearchDictionaryResultActivity.class, intent).setup().get();
        // The activity sends the user to MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASearchIdItClosesBeforeItStarts() {
        // This intent carries no sid extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDictionaryResultActivity.class);
        // Started as the system starts it: an activity finished in onCreate is destroyed, not started.
        RoboMonitoringInstrumentation system = (RoboMonitoringInstrumentation) InstrumentationRegistry.getInstrumentation();
        // The instrumentation path runs the lifecycle as the system would, so the result is a
        // destroyed activity rather than one that started.
        assertTrue(system.startActivitySyncInternal(intent).get().isDestroyed());
    }
}
