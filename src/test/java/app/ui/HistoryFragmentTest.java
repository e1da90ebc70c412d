/*
 * Tests the history tab against a Room database and a LexiconBackend. Stored searches are listed
 * newest first, fifteen per page, and the next page loads when the last row is reached. The list
 * starts over after a restart, an empty database shows the empty state, and a search deleted after
 * confirming leaves the list, database and backend. startAndSearch runs a real search on the
 * dictionary tab so there is a row to list, and openHistory switches tabs through the bottom
 * navigation and waits for the expected number of rows.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.services.LanguageRepository;

import backend.LexiconBackend;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welmelio.R;
import com.welmelio.TestEnv;
import com.welmelio.Welmelio;
import com.welmelio.activity.MainActivity;
import com.welmelio.models.Search;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    private LexiconBackend backend;

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
    }

    /** Starts the app and searches the word on the dictionary tab, through the backend stand-in. */
    public static MainActivity startAndSearch(String word) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search is started only once the credit badge shows and a source language is set;
        // currentSearch turning non-null marks the answer as handled.
        TestEnv.await(() -> activity.creditBadge.isVisible() && LanguageRepository.getInstance().getSourceLanguage() != null);
        DictionaryFragment dictionary = (DictionaryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((EditText) activity.findViewById(R.id.ed_word)).setText(word);
        activity.findViewById(R.id.search_button).performClick();
        TestEnv.await(() -> dictionary.currentSearch != null);
        return activity;
    }

    /** Opens the history tab and waits for its first page. */
    public static HistoryFragment openHistory(MainActivity activity, int rows) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_history);
        TestEnv.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HistoryFragment);
        HistoryFragment history = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // `>` binds tighter than `==`, so this asks that laid-out rows exist exactly when rows is
        // above zero, and that the list holds that many searches.
        TestEnv.await(() -> history.historyList.getChildCount() > 0 == rows > 0 && history.searches.size() == rows);
        return history;
    }

    private static String word(HistoryFragment history, int position) {
        // The position must be laid out, or the view holder is null.
        View row = history.historyList.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_word)).getText().toString();
    }

    @Test
    public void listsPastSearchesNewestFirstFifteenAPageAndLoadsTheNextAtTheEnd() {
        for (int i = 1; i <= 20; i++) {
            // Timestamps run 1001 to 1020, so word20 is newest and the first page of 15 runs from
            // word20 down to word6.
            Welmelio.database.searchDao().insert(new Search("s" + i, "word" + i, "context" + i, "", "en", null, 1000 + i));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HistoryFragment history = openHistory(controller.get(), 15);
        assertEquals("word20", word(history, 0));
        assertEquals("word6", history.searches.get(14).getWord());

        // Reaching position 14, the last loaded row, loads the remaining five, so word1 ends up at
        // index 19.
        history.historyList.scrollToPosition(14);
        TestEnv.await(() -> history.searches.size() == 20);
        assertEquals("word1", history.searches.get(19).getWord());
        // The flag is cleared with the page, so a later page could load too.
        assertEquals(false, history.loading);

        // Back from another screen, the list starts again from the newest, with no page twice.
        Welmelio.database.searchDao().insert(new Search("s21", "word21", "", "", "en", null, 1021));
        // word21, with timestamp 1021, is now newest. After the restart it must lead the list once
        // loading is done.
        controller.pause().stop().restart().resume();
        TestEnv.await(() -> history.searches.get(0).getWord().equals("word21") && !history.loading);
        // Equal counts of ids and distinct ids mean no page was added twice after the restart.
        assertEquals(history.searches.size(), history.searches.stream().map(Search::get_id).distinct().count());
    }

    @Test
    public void showsTheEmptyStateWithoutSearches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryFragment history = openHistory(activity, 0);
        TestEnv.await(() -> history.emptyState.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.historyList.getVisibility());
    }

    @Test
    public void deletingAfterConfirmingRemovesTheSearchFromListDatabaseAndBackend() {
        MainActivity activity = startAndSearch("bank");
        HistoryFragment history = openHistory(activity, 1);
        String sid = history.searches.get(0).get_id();
        // The search's meanings are present before the delete, so their absence at the end shows
        // the delete removed them.
        assertEquals(false, Welmelio.database.meaningDao().getMeanings(sid, null).isEmpty());

        // "No" keeps it.
        history.historyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).performClick();
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestEnv.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, history.searches.size());

        history.historyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).performClick();
        TestEnv.await(() -> ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // All four conditions are awaited together, since the list update, the DELETE request and
        // the database removal complete separately.
        TestEnv.await(() -> history.searches.isEmpty() && history.historyList.getChildCount() == 0
                && backend.requests().contains("DELETE /ag/api/v2/search/" + sid)
                && Welmelio.database.searchDao().getById(sid) == null);
        // Its meanings go with it.
        assertTrue(Welmelio.database.meaningDao().getMeanings(sid, null).isEmpty());
    }
}
