package events;

/**
 * Event raised when the user is asked to pay in order to use a feature.
 */
public final class PaywallEvent
{
	/**
	 * Gets the feature that asked for the paywall.
	 */
	public final String feature;

	/**
	 * Initializes a new instance using the specified feature.
	 *
	 * @param feature The feature.
	 */
	public PaywallEvent(String feature)
	{
		// The feature is stored as given, with no null or empty check.
		this.feature = feature;
	}

}
