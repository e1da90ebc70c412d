package events;

import com.welmelio.models.Meaning;

/**
 * Event raised when an translation of the provided example sentence has been obtained.
 */
public final class TranslatedMeaningEvent
{
	/**
	 * Gets the meaning whose sentence has been translated.
	 */
	public final Meaning meaning;

	/**
	 * Event raised when a translation for the specified meaning has been obtained.
	 *
	 * @param meaning The meaning whose sentence has been obtained.
	 */
	public TranslatedMeaningEvent(Meaning meaning)
	{
		// Only the meaning reference is carried; the event holds no translated text of its own.
		this.meaning = meaning;
	}
}
