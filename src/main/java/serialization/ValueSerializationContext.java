/*
 * Sink for one unnamed value; a ValueSerializer writes exactly one string or boolean through it,
 * and each call returns a context for chaining.
 */
package serialization;

import java.io.IOException;

/**
 * Receives one bare value.
 */
public interface ValueSerializationContext
{
	ValueSerializationContext addString(String value) throws IOException;

	ValueSerializationContext addBooleanValue(boolean value) throws IOException;
}
