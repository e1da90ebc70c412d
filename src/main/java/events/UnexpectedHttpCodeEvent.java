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
	 * @param endpoint The endpoint that answered.
	 * @param code The HTTP code.
	 */
	public UnexpectedHttpCodeEvent(String endpoint, int code)
	{
		// Both values are stored unchecked.
		this.endpoint = endpoint;
		this.code = code;
	}
}
