package registry;

import serialization.ObjectSerializer;

/**
 * Holds the encoders used per type.
 * @param <T> The type of the registry.
 */
public interface EncoderRegistry<T>
{
	/**
	 * Registers an object encoder for the specified type.
	 */
	<U> EncoderRegistry<T> registerEncoder(Class<U> type, ObjectSerializer<? super U> encoder);
}
