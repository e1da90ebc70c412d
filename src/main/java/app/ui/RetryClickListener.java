/*
 * Retries loading more meanings for the fragment's current search, then sets loadingMore and calls
 * updateViews so the screen shows the loading state.
 */
package app.ui;

import android.view.View;

import app.remote.MeaningApi;

public final class RetryClickListener implements View.OnClickListener {
	public final DictionaryFragment fragment;

	public RetryClickListener(DictionaryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		MeaningApi.searchMoreMeanings(fragment.currentSearch, fragment.user);
		fragment.loadingMore = true;
		fragment.updateViews();
	}
}
