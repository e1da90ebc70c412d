package com.welmelio.activity;

import com.welmelio.Welmelio;
import com.welmelio.models.Meaning;
import com.welmelio.models.Search;

import events.LoadedSearchEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the activity's search from the local database, with its meanings and examples in the
 * search's translation language, and posts them as a LoadedSearchEvent.
 */
public final class LoadSearchTask implements Runnable {
    public final SearchDictionaryResultActivity activity;

    public LoadSearchTask(SearchDictionaryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs synchronously on the calling thread, and the search is used without a null check,
        // so it must exist.
        Search search = Welmelio.database.searchDao().getById(activity.searchId);
        String lang = search.getLangTranslation();
        ArrayList<Meaning> meanings = Welmelio.database.meaningDao().getMeanings(search.get_id(), lang);
        // One extra query per meaning, filtered by the same translation language.
        for (Meaning meaning : meanings) {
            meaning.setExamples(Welmelio.database.exampleDao().getTranslated(meaning.get_id(), lang));
        }
        // Posted from the thread running this task.
        EventBus.getDefault().post(new LoadedSearchEvent(search, meanings));
    }
}
