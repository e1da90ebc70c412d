package events;

/**
 * Event raised when the current user's record has been obtained.
 */
public final class GotMeEvent
{
}
