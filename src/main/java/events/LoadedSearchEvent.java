package events;

import com.welmelio.models.Meaning;
import com.welmelio.models.Search;

import java.util.List;

/**
 * Event raised when the search completed.
 */
public final class LoadedSearchEvent
{
	/**
	 * Both references are stored as given; unlike SearchEvent, the list is not copied.
	 */
	public final Search search;
	/**
	 * LoadSearchTask passes its own ArrayList here, so later changes to it show through the event.
	 */
	public final List<Meaning> meanings;

	/**
	 * Creates a new instance using the specified search and meanings.
	 *
	 * @param search The search.
	 * @param meanings The meanings.
	 */
	public LoadedSearchEvent(Search search, List<Meaning> meanings)
	{
		this.search = search;
		this.meanings = meanings;
	}
}
