package events;

import com.welmelio.models.Meaning;

/**
 * Event raised by the search controller in order to translate example sentence of the specified meaning.
 */
public final class TranslateMeaningEvent
{
	/**
	 * Gets the meaning to translate.
	 */
	public final Meaning meaning;

	/**
	 * Event raised by the search controller in order to translate the specified meaning.
	 *
	 * @param meaning The meaning to be translated.
	 */
	public TranslateMeaningEvent(Meaning meaning)
	{
		// The meaning is held by reference, so later changes to it show through the event.
		this.meaning = meaning;
	}
}
