/*
 * Stand-in for cb.petal.ClassAttribute of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class ClassAttribute extends QuidObject
{
	public ClassAttribute(String kind)
	{
		super(kind);
	}

	public String getType()
	{
		return getPropertyAsString("type");
	}

	public String getInitialValue()
	{
		return getPropertyAsString("initv");
	}

	public boolean getDerived()
	{
		return getPropertyAsBoolean("derived");
	}

	public boolean getStatic()
	{
		return getPropertyAsBoolean("static");
	}
}
