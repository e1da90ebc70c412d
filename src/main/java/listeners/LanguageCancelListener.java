package listeners;

import android.view.View;

import com.welmelio.activity.SearchDictionaryResultActivity;

/**
 * The language dialog's cancel button: hides the dialog without choosing a language.
 */
public final class LanguageCancelListener implements View.OnClickListener {
    public final SearchDictionaryResultActivity activity;

    public LanguageCancelListener(SearchDictionaryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // hide keeps the dialog for reuse, unlike dismiss; no language is chosen.
        activity.languageDialog.hide();
    }
}
