package events;

/**
 * Event raised when the current user has been created on the server.
 */
public final class PutUserEvent
{
}
