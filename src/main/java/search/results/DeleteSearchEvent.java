package search.results;

/**
 * Event raised when one or more search are being deleted.
 */
public final class DeleteSearchEvent
{
	/**
	 * Gets the text used to filter the search to delete.
	 */
	public final String text;

	/**
	 * Gets the number of search associated with the event.
	 */
	public final int count;

	/**
	 * The max argument is stored unchanged as the event's count.
	 */
	public DeleteSearchEvent(String text, int max)
	{
		this.text = text;
		this.count = max;
	}
}
