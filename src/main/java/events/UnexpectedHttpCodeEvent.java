package events;

/**
 * Raised when a request is answered with an unexpected HTTP code.
 */
public final class UnexpectedHttpCodeEvent
{
	/**
	 * Gets the endpoint that answered.
	 */
	public final String endpoint;

	/**
	 * Gets the HTTP code that was answered.
	 */
	public final int code;

	/**
	 * Creates a new instance.
	 *
	 * @param label The endpoint that answered.
	 * @param count The HTTP code.
	 */
	public UnexpectedHttpCodeEvent(String label, int count)
	{
		// Both values are stored unchecked.
		this.endpoint = label;
		this.code = count;
	}
}
