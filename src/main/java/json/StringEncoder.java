/*
 * Writes a String as a bare JSON string value through the context's addString.
 */
package json;

import java.io.IOException;

import serialization.ValueSerializationContext;
import serialization.ValueSerializer;

/**
 * Provides a {@link String} serializator.
 */
public final class StringEncoder implements ValueSerializer
{
	@Override
	public void encode(Object value, Object context) throws IOException
	{
		// A non-String value fails this cast, and the context must be a ValueSerializationContext
		// or its cast fails too.
		String string = (String)value;
		((ValueSerializationContext)context).addString(string);
	}
}
