/*
 * Handles three kinds of click on the dictionary screen, chosen by type: 0 closes the
 * target-language dialog without applying anything; 1 applies the checked source language through
 * a background LanguageSelectedTask and closes the source dialog; any other type cancels the
 * running search, clears the searching flag and redraws the fragment.
 */
package app.ui;

import android.view.View;

import com.welmelio.models.Language;

import app.services.TaskRunner;
import app.services.LanguageRepository;

import app.remote.HttpClientHolder;

import app.selection.LanguageSelectedTask;

public final class DialogClickListener implements View.OnClickListener {
	public final int type;
	public final DictionaryFragment fragment;

	public DialogClickListener(DictionaryFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				fragment.targetLanguageDialog.hide();
				break;
			case 1:
				int checkedId = fragment.sourceLanguageGroup.getCheckedRadioButtonId();
				// If nothing is selected from Radio Group, then it return -1
				if (fragment.sourceLanguageView.findViewById(checkedId) != null) {
					// The checked id is the list index that ActionClickListener gave each button
					// when it built the group.
					Language language = LanguageRepository.getInstance().languages.get(checkedId);
					TaskRunner.execute(new LanguageSelectedTask(language, 1));
				}
				fragment.sourceLanguageDialog.hide();
				break;
			default:
				HttpClientHolder.cancelSearch();
				fragment.searching = false;
				fragment.updateViews();
		}
	}
}
