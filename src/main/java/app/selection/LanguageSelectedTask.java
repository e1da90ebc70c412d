package app.selection;

import app.database.LanguageDao;
import app.services.LanguageRepository;

import com.welmelio.Welmelio;
import com.welmelio.models.Language;

import events.GotConfigEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores a language the user chose, on the thread pool. Kind 1 makes it the search source and
 * posts the reloaded list as a GotConfigEvent; kind 0 only records a translation language as used.
 */
public final class LanguageSelectedTask implements Runnable {
    public final Language language;
    public final int kind;

    public LanguageSelectedTask(Language language, int kind) {
        this.language = language;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LanguageDao languageDao = Welmelio.database.languageDao();
        // The last-used time, in epoch milliseconds, is written for both kinds.
        languageDao.setLastUsed(language.getCode(), System.currentTimeMillis());
        if (kind == 1) {
            // Clearing first means the previous source does not stay selected beside the new one.
            languageDao.clearSelection();
            languageDao.select(language.getCode());
            // The list is read again after the writes, so the posted event carries the new
            // selection.
            LanguageRepository.getInstance().languages = languageDao.getAll();
            EventBus.getDefault().post(new GotConfigEvent(LanguageRepository.getInstance().languages));
        }
    }
}
