package json;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import registry.EncoderRegistry;
import serialization.ObjectSerializer;
import serialization.ValueSerializationContext;
import serialization.ValueSerializer;

/**
 * Configuration for an encoder.
 */
public final class JsonEncoderSettings implements EncoderRegistry<JsonEncoderSettings>
{
	public static final FallbackObjectEncoder FALLBACK_ENCODER = new FallbackObjectEncoder();
	public static final StringEncoder STRING_ENCODER = new StringEncoder();
	public static final BooleanEncoder BOOLEAN_ENCODER = new BooleanEncoder();
	public static final DateEncoder DATE_ENCODER = new DateEncoder();
	/**
	 * The object encoders.
	 */
	public final HashMap objectEncoders = new HashMap();

	/**
	 * The value encoders.
	 */
	public final HashMap valueEncoders = new HashMap();

	/**
	 * The fallback encoder.
	 */
	public final FallbackObjectEncoder fallbackEncoder = FALLBACK_ENCODER;

	/**
	 * Whether to ignore null values.
	 */
	public boolean ignoreNullValues = false;

	/**
	 * Creates a new instance.
	 */
	public JsonEncoderSettings()
	{
		// STRING_ENCODER
		this.valueEncoders.put(String.class, STRING_ENCODER);
		// A type is kept in only one of the two maps, since JsonValueWriter checks object encoders
		// first and would shadow the value encoder.
		this.objectEncoders.remove(String.class);

		// BOOLEAN_ENCODER
		this.valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
		this.objectEncoders.remove(Boolean.class);

		// DATE_ENCODER
		this.valueEncoders.put(Date.class, DATE_ENCODER);
		this.objectEncoders.remove(Date.class);
	}

	/**
	 * Registers a new object encoder for the specified type.
	 * @param type The type.
	 * @param encoder The encoder.
	 * @return The current instance.
	 */
	public final EncoderRegistry registerEncoder(Class type, ObjectSerializer encoder)
	{
		// Lookup is by exact class, so subclasses are not covered; registering Date here replaces
		// the built-in date string with a JSON object.
		this.objectEncoders.put(type, encoder);
		this.valueEncoders.remove(type);
		return this;
	}

	/**
	 * Encoder used for serializing dates to ISO strings.
	 */
	public static final class DateEncoder implements ValueSerializer
	{
		public static final SimpleDateFormat DATE_FORMAT;
		static
		{
			// The pattern emits a literal 'Z', which is correct only because the zone is fixed to
			// UTC on the next line.
			DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		@Override
		public void encode(Object value, Object context) throws IOException
		{
			Date date = (Date)value;
			// The shared format keeps state while it formats, so one thread uses it at a time.
			String text;
			synchronized (DATE_FORMAT)
			{
				text = DATE_FORMAT.format(date);
			}
			((ValueSerializationContext)context).addString(text);
		}
	}
}
