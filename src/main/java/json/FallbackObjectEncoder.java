package json;

import serialization.ObjectSerializationContext;
import serialization.ObjectSerializer;
import serialization.SerializationException;

/**
 * Used for the types that have no encoder: fails.
 */
public final class FallbackObjectEncoder implements ObjectSerializer<Object>
{
	@Override
	public void encode(Object value, ObjectSerializationContext context)
	{
		// A null value throws NullPointerException from getClass instead of this exception.
		throw new SerializationException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
	}
}
