package events;

/**
 * Event raised when one or more search are being deleted.
 */
public final class DeleteSearchEvent
{
	/**
	 * Gets the text used to filter the search to delete.
	 */
	public final String searchId;

	/**
	 * Gets the position of the search in the list.
	 */
	public final int position;

	/**
	 * The max argument is stored unchanged as the event's position.
	 */
	public DeleteSearchEvent(String text, int max)
	{
		this.searchId = text;
		this.position = max;
	}
}
