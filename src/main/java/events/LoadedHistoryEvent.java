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
	 * @param total The total number of search in the user history.
	 * @param searches The raw searches.
	 */
	public LoadedHistoryEvent(int total, List<Search> searches)
	{
		// The list is kept by reference, not copied; total is stored separately and never checked
		// against its size.
		this.searches = searches;
		this.page = total;
	}
}
