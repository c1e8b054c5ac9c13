/*
 * Name and value pair whose name is fixed at construction and whose value can change; the
 * one-argument constructor leaves the value null.
 */
package app.dependents;

public class NamedValue
{

	private final String	name;
	private String			value;


	public NamedValue(String name, String value)
	{
		this.name = name;
		this.value = value;
	}


	public NamedValue(String name)
	{
		this(name, null);
	}


	public String getName()
	{
		return name;
	}


	public String getValue()
	{
		return value;
	}


	public void setValue(String value)
	{
		this.value = value;
	}

}
