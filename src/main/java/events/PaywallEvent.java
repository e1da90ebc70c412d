package events;

/**
 * Event raised when the user is asked to pay in order to obtain a translation.
 */
public final class PaywallEvent
{
	/**
	 * Gets the feature that asked for the paywall.
	 */
	public final String feature;

	/**
	 * Initializes a new instance using the specified query.
	 *
	 * @param query The feature.
	 */
	public PaywallEvent(String query)
	{
		// The query is stored as given, with no null or empty check.
		this.feature = query;
	}

}
