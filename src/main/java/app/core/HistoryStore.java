package app.core;

import com.welmelio.Welmelio;

import events.LoadedHistoryEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The search history kept in the local database: pages of past searches, newest first, and their
 * deletion. Both run on the thread pool.
 */
public final class HistoryStore {

    public static void loadPage(int page, int size) {
        // The offset is page times size, so pages count from 0. For example, page 2 with size 20
        // starts at row 40.
        EventBus.getDefault().post(new LoadedHistoryEvent(page, Welmelio.database.searchDao().getRecent(size, page * size)));
    }

    /**
     * The search's meanings and examples go with it (ON DELETE CASCADE).
     */
    public static void delete(String searchId) {
        Welmelio.database.searchDao().delete(searchId);
    }
}
