package events;

/**
 * Event raised when a search is being deleted.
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
	 * Both arguments are stored unchanged.
	 */
	public DeleteSearchEvent(String searchId, int position)
	{
		this.searchId = searchId;
		this.position = position;
	}
}
