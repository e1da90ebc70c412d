package serialization;

/**
 * Describes a property written by an {@link ObjectSerializer}.
 */
public final class PropertyDescriptor
{
	/**
	 * The property name.
	 */
	public final String name;

	/**
	 * Stored unchecked; null or duplicate names are not rejected here.
	 */
	public PropertyDescriptor(String name)
	{
		this.name = name;
	}
}
