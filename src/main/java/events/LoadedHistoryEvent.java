package events;

import com.welmelio.models.Search;

import java.util.List;

/**
 * Event raised by the search controller once the search history is loaded.
 */
public final class LoadedHistoryEvent
{
	/**
	 * Gets the raw search.
	 */
	public final List<Search> searches;

	/**
	 * Gets the page that was loaded.
	 */
	public final int page;

	/**
	 * Creates a new instance using the specified search.
	 * @param page The page that was loaded.
	 * @param searches The raw searches.
	 */
	public LoadedHistoryEvent(int page, List<Search> searches)
	{
		// The list is kept by reference, not copied, and the page is stored as given.
		this.searches = searches;
		this.page = page;
	}
}
