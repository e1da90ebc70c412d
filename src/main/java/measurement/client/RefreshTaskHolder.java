package measurement.client;

import auth.TokenRefreshScheduler;

/**
 * The refresh task whose failure LanguageRepository.onFailure handles, with its scheduler.
 */
public final class RefreshTaskHolder
{
	public final TokenRefreshScheduler scheduler;

	public RefreshTaskHolder(TokenRefreshScheduler scheduler)
	{
		// Stored as given, with no null check.
		this.scheduler = scheduler;
	}
}
