package serialization;

/**
 * Writes an object as named properties; the caller writes the braces around them.
 */
public interface ObjectSerializer<T> extends Serializer<T, ObjectSerializationContext>
{
}
