package serialization;

/**
 * Thrown when a value cannot be serialized.
 */
public final class SerializationException extends RuntimeException
{
	/**
	 * Unchecked, so encoders can throw it without declaring it.
	 */
	public SerializationException(String message)
	{
		super(message);
	}

	public SerializationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
