/*
 * Sink for the fields of one object: each add call writes a value under the name in its
 * PropertyDescriptor and returns a context, so calls can be chained. Failures while writing
 * surface as IOException.
 */
package serialization;

import java.io.IOException;

/**
 * Receives the named properties of an object.
 */
public interface ObjectSerializationContext
{
	ObjectSerializationContext addLong(PropertyDescriptor field, long value) throws IOException;

	ObjectSerializationContext addInt(PropertyDescriptor field, int value) throws IOException;

	ObjectSerializationContext addDouble(PropertyDescriptor field, double value) throws IOException;

	ObjectSerializationContext addBoolean(PropertyDescriptor field, boolean value) throws IOException;

	ObjectSerializationContext addObject(PropertyDescriptor field, Object obj) throws IOException;
}
