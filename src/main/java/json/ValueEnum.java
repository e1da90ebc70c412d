package json;

/**
 * Indicates that an enum must be serialized as a number.
 */
public interface ValueEnum
{
	/**
	 * The value of the enum.
	 */
	int getValue();
}
