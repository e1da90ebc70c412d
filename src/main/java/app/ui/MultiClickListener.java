/*
 * Serves four click actions chosen by type, on a DictionaryFragment for types 0 to 2 and on a
 * SearchDictionaryResultActivity for any other type, so target must match the type or the cast
 * fails. The fragment actions close the source dialog, run a search or clear the context input.
 * The activity action applies the checked language to its pending meaning the same way
 * ActionClickListener's type 0 does for the fragment, then hides the language dialog.
 */
package app.ui;

import android.view.View;

import com.welmelio.activity.SearchDictionaryResultActivity;
import com.welmelio.models.Language;

import app.remote.MeaningApi;

import app.services.TaskRunner;
import app.services.LanguageRepository;

import app.selection.LanguageSelectedTask;

public final class MultiClickListener implements View.OnClickListener {
	public final int type;
	public final Object target;

	public MultiClickListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				DictionaryFragment fragment = (DictionaryFragment) target;
				fragment.sourceLanguageDialog.hide();
				break;
			case 1:
				fragment = (DictionaryFragment) target;
				fragment.search();
				break;
			case 2:
				fragment = (DictionaryFragment) target;
				fragment.contextInput.setText("");
				break;
			default:
				SearchDictionaryResultActivity activity = (SearchDictionaryResultActivity) target;
				int checkedId = activity.languageRadioGroup.getCheckedRadioButtonId();
				// If nothing is selected from Radio Group, then it return -1
				if (activity.languageDialogView.findViewById(checkedId) != null && activity.pendingMeaning != null) {
					// The checked radio button's id is used as an index into the language list.
					Language language = LanguageRepository.getInstance().languages.get(checkedId);
					for (int m = 0; m < activity.meanings.size(); m++) {
						if (activity.meanings.get(m).get_id().equals(activity.pendingMeaning.get_id())) {
							activity.meanings.get(m).setLoading(true);
							activity.meaningsAdapter.notifyItemChanged(m);
						}
					}
					MeaningApi.translateMeaning(activity.pendingMeaning, activity.currentUser, language.getCode());
					TaskRunner.execute(new LanguageSelectedTask(language, 0));
				}
				activity.languageDialog.hide();
		}
	}
}
