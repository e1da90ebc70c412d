package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import serialization.ObjectSerializationContext;
import serialization.ObjectSerializer;
import serialization.PropertyDescriptor;
import serialization.SerializationException;
import serialization.Serializer;
import serialization.ValueSerializationContext;
import serialization.ValueSerializer;

/**
 * Wrapper around a {@link JsonWriter} that knows how to write specific types to JSON. This is the class that does the
 * mapping between JSON values and Java values.
 */
public final class JsonValueWriter implements ObjectSerializationContext, ValueSerializationContext
{
	/**
	 * The raw writer.
	 */
	public final JsonWriter writer;

	/**
	 * The object encoders.
	 */
	public final Map<Class<?>, ObjectSerializer<?>> objectEncoders;

	/**
	 * The value encoders.
	 */
	public final Map<Class<?>, ValueSerializer<?>> valueEncoders;

	/**
	 * The fallback encoder.
	 */
	public final ObjectSerializer<Object> fallbackEncoder;

	/**
	 * Whether to ignore null values.
	 */
	public final boolean ignoreNullValues;

	/**
	 * Whether the context can still be used.
	 */
	public boolean open = true;

	/**
	 * Creates a new instance.
	 *
	 * @param writer The raw writer.
	 * @param objectEncoders The object encoders.
	 * @param valueEncoders The value encoders.
	 * @param fallbackEncoder The fallback encoder.
	 * @param ignoreNullValues Whether to ignore null values.
	 */
	public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, FallbackObjectEncoder fallbackEncoder, boolean ignoreNullValues)
	{
		// The given writer is wrapped, not owned: flushing and closing are left to the caller.
		this.writer = new JsonWriter(writer);
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallbackEncoder = fallbackEncoder;
		this.ignoreNullValues = ignoreNullValues;
    }

	@Override
	public ObjectSerializationContext addLong(PropertyDescriptor field, long value) throws IOException
	{
		String name = field.name;
		// Checked before the name and again before the value, so neither half of a property is
		// written into a closed context.
		this.checkOpen();
		this.writer.name(name);
		this.checkOpen();
		this.writer.value(value);
		return this;
	}

	@Override
	public ObjectSerializationContext addInt(PropertyDescriptor field, int value) throws IOException
	{
		String name = field.name;
		this.checkOpen();
		this.writer.name(name);
		this.checkOpen();
		this.writer.value(value);
		return this;
	}

	@Override
	public ObjectSerializationContext addDouble(PropertyDescriptor field, double value) throws IOException
	{
		String name = field.name;
		this.checkOpen();
		this.writer.name(name);
		this.checkOpen();
		this.writer.value(value);
		return this;
	}

	@Override
	public ObjectSerializationContext addBoolean(PropertyDescriptor field, boolean value) throws IOException
	{
		String name = field.name;
		this.checkOpen();
		this.writer.name(name);
		this.checkOpen();
		this.writer.value(value);
		return this;
	}

	/**
	 * Writes a bare value with no name; value encoders run where a value is expected, e.g. right
	 * after a property name.
	 */
	@Override
	public ValueSerializationContext addString(String value) throws IOException
	{
		this.checkOpen();
		this.writer.value(value);
		return this;
	}

	@Override
	public ValueSerializationContext addBooleanValue(boolean value) throws IOException
	{
		this.checkOpen();
		this.writer.value(value);
		return this;
	}

	@Override
	public ObjectSerializationContext addObject(PropertyDescriptor field, Object obj) throws IOException
	{
		return this.addNamedValue(obj, field.name);
	}

	/**
	 * Writes the current JSON value.
	 *
	 * @param obj The object to encode.
	 * @return The context.
	 * @throws IOException Thrown by the underlying writer when there are some I/O error.
	 */
	public JsonValueWriter encodeValue(Object obj) throws IOException
	{
		// Recursive, so the object graph must be acyclic; a collection that contains itself
		// recurses until the stack overflows.
		JsonWriter writer = this.writer;
		// Nulls here are always written as null, since ignoreNullValues only affects named
		// properties. Numbers are handled before arrays and maps; JsonWriter rejects NaN and
		// infinities unless lenient.
		if (obj == null)
		{
			writer.nullValue();
			return this;
		}
		else if (obj instanceof Number)
		{
			// Shortcut to encode numbers.
			writer.value((Number)obj);
			return this;
		}

		Class<?> type = obj.getClass();
		if (type.isArray())
		{
			// Byte array data is special-cased.
			if (obj instanceof byte[])
			{
				// Bytes become one Base64 string without line breaks, not an array; e.g. {1, 2, 3}
				// gives "AQID".
				byte[] data = (byte[])obj;
				this.checkOpen();
				this.writer.value(Base64.encodeToString(data, Base64.NO_WRAP));
				return this;
			}

			writer.beginArray();
			if (obj instanceof int[])
			{
				int[] data = (int[])obj;
				for (int value : data)
					writer.value(value);
			}
			else if (obj instanceof long[])
			{
				long[] data = (long[])obj;
				for (long value : data)
				{
					this.checkOpen();
					writer.value(value);
				}
			}
			else if (obj instanceof double[])
			{
				double[] data = (double[])obj;
				for (double value : data)
					writer.value(value);
			}
			else if (obj instanceof boolean[])
			{
				boolean[] data = (boolean[])obj;
				for (boolean value : data)
					writer.value(value);
			}
			else if (obj instanceof Number[])
			{
				Number[] data = (Number[])obj;
				for (Number value : data)
					encodeValue(value);
			}
			else
			{
				// Remaining primitive arrays such as char[], short[] and float[] are not Object[]
				// and fail this cast with ClassCastException.
				Object[] data = (Object[])obj;
				for (Object value : data)
					encodeValue(value);
			}

			writer.endArray();
			return this;
		}
		else if (obj instanceof Collection)
		{
			// Collections are written as arrays of their values.
			Collection<?> collection = (Collection<?>)obj;
			// Elements are written in the collection's iteration order.
			writer.beginArray();
			for (Object value : collection)
				encodeValue(value);
			writer.endArray();
			return this;
		}
		else if (obj instanceof Map)
		{
			Map<?, ?> map = (Map<?, ?>)obj;
			writer.beginObject();
			// Entries follow the map's iteration order. A null key passes the cast, and
			// JsonWriter.name then throws NullPointerException.
			for (Map.Entry<?, ?> entry : map.entrySet())
			{
				// Keys that are not strings fail the cast below.
				Object key = entry.getKey();
				try
				{
					String propertyName = (String)key;
					this.addNamedValue(entry.getValue(), propertyName);
				}
				catch (ClassCastException e)
				{
					String error = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass());
					throw new SerializationException(error, e);
				}
			}
			writer.endObject();
			return this;
		}

		// Lookup is by exact runtime class, so subclasses do not match; registered encoders take
		// precedence over the enum handling below.
		Serializer objectEncoder = this.objectEncoders.get(obj.getClass());
		if (objectEncoder != null)
		{
			// The encoder adds only named properties; the surrounding braces are written here.
			writer.beginObject();
			objectEncoder.encode(obj, this);
			writer.endObject();
			return this;
		}

		Serializer valueEncoder = this.valueEncoders.get(obj.getClass());
		if (valueEncoder != null)
		{
			// The value encoder must write exactly one value and no braces.
			valueEncoder.encode(obj, this);
			return this;
		}

		if (obj instanceof Enum)
		{
			// Written as a number; e.g. a getValue() of 2 gives 2 instead of the constant's name.
			if (obj instanceof ValueEnum)
			{
				// Custom value enum serialization by value.
				int value = ((ValueEnum)obj).getValue();
				this.checkOpen();
				this.writer.value(value);
			}
			else
			{
				// Other enums are serialized by name.
				String value = ((Enum<?>)obj).name();
				this.checkOpen();
				this.writer.value(value);
			}
			return this;
		}

		// Every other type goes to the fallback encoder, wrapped as a JSON object.
		writer.beginObject();
		this.fallbackEncoder.encode(obj, this);
		writer.endObject();
		return this;
	}

	/**
	 * Equivalent to {@link JsonWriter#name(String)} followed by {@link JsonValueWriter#encodeValue(Object)}.
	 *
	 * @param obj The value to encode.
	 * @param name The property name.
	 * @return The context.
	 * @throws IOException Thrown by the underlying writer when there are some I/O error.
	 */
	public JsonValueWriter addNamedValue(Object obj, String name) throws IOException
	{
		JsonValueWriter result;
		// With ignoreNullValues a null property is skipped entirely, name included; otherwise it
		// is written as "name": null.
		if (this.ignoreNullValues)
		{
			// Optional value is absent, do not write the data.
			if (obj == null)
				result = this;
			else
			{
				this.checkOpen();
				this.writer.name(name);
				result = this.encodeValue(obj);
			}
		}
		else
		{
			this.checkOpen();
			this.writer.name(name);
			if (obj == null)
			{
				this.writer.nullValue();
				result = this;
			}
			else
				result = this.encodeValue(obj);
		}
		return result;
	}

	/**
	 * Throws an exception if the current context can no longer be used.
	 */
	public void checkOpen()
	{
		// open starts true; once cleared, every write through this context throws
		// IllegalStateException.
		if (!this.open)
			throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
	}
}
