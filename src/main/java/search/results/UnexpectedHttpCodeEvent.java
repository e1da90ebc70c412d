package search.results;

/**
 * Tracks the count of unexpected HTTP codes.
 */
public final class UnexpectedHttpCodeEvent
{
	/**
	 * Gets the label used to identify the measurement.
	 */
	public final String label;

	/**
	 * Gets the count of times this code has been seen.
	 */
	public final int count;

	/**
	 * Creates a new instance.
	 *
	 * @param label The label that identifies the code.
	 * @param count The count of times the code has been seen.
	 */
	public UnexpectedHttpCodeEvent(String label, int count)
	{
		// Both values are stored unchecked; count is whatever the caller tallied and is never
		// incremented here.
		this.label = label;
		this.count = count;
	}
}
