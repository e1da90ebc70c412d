package events;

import com.welmelio.models.Language;

import java.util.List;

/**
 * Event raised after receiving the language configuration.
 */
public final class GotConfigEvent
{
	/**
	 * Gets the languages.
	 */
	public final List<Language> languages;

	/**
	 * Creates a new instance.
	 * @param languages The languages.
	 */
	public GotConfigEvent(List<Language> languages)
	{
		// The list is kept by reference; it is neither copied nor made read-only.
		this.languages = languages;
	}
}
