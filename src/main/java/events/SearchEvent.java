package events;

import com.welmelio.models.Meaning;
import com.welmelio.models.Search;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Event raised when the search completed.
 */
public final class SearchEvent
{
	public final Search search;
	public final ArrayList<Meaning> meanings;

	/**
	 * Creates a new instance using the specified search and meanings.
	 *
	 * @param search The search.
	 * @param meanings The meanings.
	 */
	public SearchEvent(Search search, Meaning[] meanings)
	{
		this.search = search;
		// The array is copied into a new ArrayList that the event owns; a null array throws.
		this.meanings = new ArrayList<>(Arrays.asList(meanings));
	}
}
