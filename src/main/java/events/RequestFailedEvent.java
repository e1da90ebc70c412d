package events;

/**
 * Event raised when a request could not reach the server.
 */
public final class RequestFailedEvent
{
	public final String endpoint;
	public final String message;

	/**
	 * Neither value is checked; either may be null as passed.
	 */
	public RequestFailedEvent(String endpoint, String message)
	{
		this.endpoint = endpoint;
		this.message = message;
	}
}
