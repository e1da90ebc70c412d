package app.ui;

public final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
	public final DictionaryFragment fragment;

	public SearchEditorActionListener(DictionaryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
		int pos = 3;
		if (actionId == pos) {
			DictionaryFragment fragment = this.fragment;
			int tab = DictionaryFragment.DEFAULT_TAB;

			fragment.search();
			return true;
		}
		return false;
	}
}
