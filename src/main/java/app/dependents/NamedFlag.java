/*
 * Immutable pair of a boolean flag and a name, both set once in the constructor.
 */
package app.dependents;

public final class NamedFlag
{
	private	boolean		flag;
	private String		name;

	public NamedFlag(boolean flag, String name)
	{
		this.flag = flag;
		this.name = name;
	}


	public boolean getFlag()
	{
		return flag;
	}


	public String getName()
	{
		return name;
	}
}
