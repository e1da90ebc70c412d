package events;

/**
 * Tracks the status of a request.
 */
public final class RequestStatus
{
	/**
	 * Gets a string used to identify the indicator to update.
	 */
	public final String requestId;

	/**
	 * The status indicator to update.
	 */
	public int status;

	/**
	 * Creates a new instance.
	 *
	 * @param requestId The ID of the request.
	 * @param errorCode The error code.
	 */
	public RequestStatus(String requestId, String errorCode)
	{
		this.requestId = requestId;

		// A null error code leaves status at 0; matching is case sensitive, so "canceled" gives 3,
		// not 1.
		if (errorCode != null)
		{
			// status = 3 means other error
			int status = 3;

			// status = 1 means canceled request
			if (errorCode.equals("Canceled"))
				status = 1;

				// status = 2 means request time out
			else if (errorCode.equals("timeout"))
				status = 2;

			this.status = status;
		}
	}
}
