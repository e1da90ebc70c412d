/*
 * Runs the fragment's search when the keyboard's search action is pressed and returns true to
 * consume it; other actions return false so the default handling applies.
 */
package app.ui;

import android.view.inputmethod.EditorInfo;

public final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
	public final DictionaryFragment fragment;

	public SearchEditorActionListener(DictionaryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.search();
			return true;
		}
		return false;
	}
}
