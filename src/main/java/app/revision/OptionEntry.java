/*
 * Holds a fixed kind and name plus an array of values, exposing them as the kind, stay label and
 * comments of a CopyContext; the array is returned as is, not copied.
 */
package app.revision;

public abstract class OptionEntry implements CopyContext
{

	private final int kind;

	private final String name;

	private String[] values;

	public OptionEntry(int type,String name,String[] values)
	{
		this.kind = type;
		this.name = name;
		this.values = values;
	}

	public String getStayLabel()
	{
		return name;

	}

	public String[] getComments()
	{
		return values;

	}

	public int getKind()
	{
		return kind;
	}

}
