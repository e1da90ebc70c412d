package events;

/**
 * Event raised once the session user, and with it the credit count, has been updated.
 */
public final class CreditUpdatedEvent
{
}
