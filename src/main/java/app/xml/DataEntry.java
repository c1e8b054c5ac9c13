/*
 * Holds one named value read by the parser; depending on the syntax the value is a String, a
 * String array or a DataNode array, and each typed getter casts it to the shape its caller
 * expects.
 */
package app.xml;

/**
 *	An entry (a named attribute) found by the parser
 */
public class DataEntry
{
	private String	name;
	private Object	value;

	public String getName()
	{
		return this.name;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public Object getValue()
	{
		return this.value;
	}

	public boolean isNull()
	{
		Object v = getValue();
		if (v == null)
			return true;
		if (v instanceof String)
			return ((String) v).equals("NULL");
		return false;
	}

	public void setValue(Object o)
	{
		this.value = o;
	}

	public void appendValue(Object o)
	{
		// Repeated tokens are joined with single spaces, so appending "a" and then "b" yields "a
		// b".
		if (this.value == null)
		{
			setValue(o);
		}
		else
		{
			this.value = this.value + " " + o;
		}
	}

	public String getStringValue()
	{
		return (String) this.value;
	}

	public DataNode getNode()
	{
		final DataNode[] nodes = (DataNode[]) this.value;
		if (nodes != null)
			return nodes[0];
		return null;
	}

	public DataNode[] getElements()
	{
		return (DataNode[]) this.value;
	}
}
