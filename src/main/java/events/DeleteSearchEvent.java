package events;

/**
 * Event raised when a search is to be deleted.
 */
public final class DeleteSearchEvent
{
	/**
	 * Gets the id of the search to delete.
	 */
	public final String searchId;

	/**
	 * Gets the position of the search in the list.
	 */
	public final int position;

	/**
	 * Creates a new instance.
	 */
	public DeleteSearchEvent(String searchId, int position)
	{
		this.searchId = searchId;
		this.position = position;
	}
}
