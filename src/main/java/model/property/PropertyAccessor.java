package model.property;

/**
 * A handler for property sheet input/output that works with any model object or
 * object set.
 */
public interface PropertyAccessor
{

	/**
	 * Each accessor decides what an id means; "Name" gets special handling in several of them.
	 */
	Object getProperty(String id);

	boolean setProperty(String id, Object value);

	boolean isPropertyReadOnly(String id);
}
