/*
 * A mutable slot for one object, so parameter wrappers can read and set a value that is held
 * outside them.
 */
package app.ejb5;

public class ValueHolder
{
	private Object value;

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object aValue)
	{
		value = aValue;
	}
}
