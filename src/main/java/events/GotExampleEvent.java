package events;

import com.welmelio.models.Meaning;

/**
 * Event raised when an example sentence of the specified meaning has been obtained.
 */
public final class GotExampleEvent
{
	/**
	 * Gets the meaning whose sentence has been obtained.
	 */
	public final Meaning meaning;

	/**
	 * Event raised when an example sentence of the specified meaning has been obtained.
	 *
	 * @param meaning The meaning whose sentence has been obtained.
	 */
	public GotExampleEvent(Meaning meaning)
	{
		// Only the meaning reference is carried; the event holds no sentence of its own.
		this.meaning = meaning;
	}
}
