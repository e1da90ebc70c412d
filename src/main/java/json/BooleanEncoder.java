/*
 * Writes a Boolean as a bare JSON value through the context's addBooleanValue.
 */
package json;

import java.io.IOException;

import serialization.ValueSerializationContext;
import serialization.ValueSerializer;

/**
 * Provides a {@link Boolean} serializator.
 */
public final class BooleanEncoder implements ValueSerializer
{
	@Override
	public void encode(Object value, Object context) throws IOException
	{
		// A non-Boolean value fails this cast, and a null Boolean fails when it is unboxed for
		// addBooleanValue.
		Boolean flag = (Boolean)value;
		((ValueSerializationContext)context).addBooleanValue(flag);
	}
}
