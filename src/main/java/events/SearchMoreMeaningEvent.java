package events;

import com.welmelio.models.Meaning;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Event raised after more search results have been obtained.
 */
public final class SearchMoreMeaningEvent
{
	/**
	 * Gets the list of meanings that have been obtained.
	 */
	public final ArrayList<Meaning> meanings;

	/**
	 * Creates a new instance using the specified meanings.
	 * @param meanings The meanings that have been obtained.
	 **/
	public SearchMoreMeaningEvent(Meaning[] meanings)
	{
		// Copies the array into a new growable list, so later changes to the array are not seen; a
		// null array throws.
		this.meanings = new ArrayList<>(Arrays.asList(meanings));
	}
}
