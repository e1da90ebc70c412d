package serialization;

/**
 * Writes an object as exactly one bare value.
 */
public interface ValueSerializer<T> extends Serializer<T, ValueSerializationContext>
{
}
