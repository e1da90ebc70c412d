package events;

import com.welmelio.models.Meaning;

/**
 * Event raised by the search controller in order to search for the meaning examples.
 */
public final class GetMoreExampleEvent
{
	/**
	 * Stored as passed in; no null check is made.
	 */
	public final Meaning meaning;

	/**
	 * Event raised by the search controller in order to search for the meaning examples.
	 *
	 * @param meaning Meaning whose examples are to be searched for.
	 */
	public GetMoreExampleEvent(Meaning meaning)
	{
		this.meaning = meaning;
	}
}
