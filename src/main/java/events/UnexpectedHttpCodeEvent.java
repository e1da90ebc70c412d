package events;

/**
 * Tracks the count of unexpected HTTP codes.
 */
public final class UnexpectedHttpCodeEvent
{
	/**
	 * Gets the label used to identify the measurement.
	 */
	public final String endpoint;

	/**
	 * Gets the HTTP code that was answered.
	 */
	public final int code;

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
		this.endpoint = label;
		this.code = count;
	}
}
