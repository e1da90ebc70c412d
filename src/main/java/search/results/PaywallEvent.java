package search.results;

/**
 * Event raised when the user is asked to pay in order to obtain a translation.
 */
public final class PaywallEvent
{
	/**
	 * Gets the query associated with the event.
	 */
	public final String query;

	/**
	 * Initializes a new instance using the specified query.
	 *
	 * @param query The query.
	 */
	public PaywallEvent(String query)
	{
		// The query is stored as given, with no null or empty check.
		this.query = query;
	}

}
