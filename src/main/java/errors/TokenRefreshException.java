package errors;

/**
 * A token refresh failed; LanguageRepository.onFailure schedules the next try.
 */
public final class TokenRefreshException extends Exception {
}
