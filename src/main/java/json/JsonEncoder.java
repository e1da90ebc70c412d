package json;

import java.io.IOException;
import java.io.Writer;

/**
 * Lower-level JSON encoder that can transform objects into a JSON writer from the current {@link JsonEncoderSettings}.
 */
public final class JsonEncoder
{
	/**
	 * The configuration.
	 */
	public final JsonEncoderSettings config;

	/**
	 * Initializes a new instance using the specified configuration.
	 * @param config The configuration used to encode values.
	 */
	public JsonEncoder(JsonEncoderSettings config)
	{
		this.config = config;
	}

	/**
	 * Writes the encoded object graph to the specified JSON writer.
	 * @param obj The object to encode.
	 * @param writer The writer.
	 * @throws IOException Thrown by the writer on failure.
	 */
	public void encode(Object obj, Writer writer) throws IOException
	{
		// A fresh writer per call, so calls share no state; the settings maps go by reference, so
		// encoders registered later apply to later calls.
		JsonValueWriter jsonValueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
		jsonValueWriter.encodeValue(obj);
		jsonValueWriter.checkOpen();
		// Flushes so buffered output reaches the caller's writer, which is left open for the
		// caller.
		jsonValueWriter.writer.flush();
	}
}
