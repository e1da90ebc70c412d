package serialization;

import java.io.IOException;

/**
 * Writes a value of type T into a context of type C.
 */
public interface Serializer<T, C>
{
	/**
	 * Any failure while writing is reported as an IOException.
	 */
	void encode(T value, C context) throws IOException;
}
