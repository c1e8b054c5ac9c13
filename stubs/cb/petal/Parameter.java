/*
 * Stand-in for cb.petal.Parameter of the Rose "petal" file parser library: a parameter of an operation, named by
 * its first parameter; it has no quid.
 */
package cb.petal;

public class Parameter extends PetalObject implements Named
{
	public Parameter(String kind)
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

	public String getNameParameter()
	{
		return params().isEmpty() ? null : params().get(0);
	}

	/** The names of the enclosing named objects below the Design and of the parameter, joined by "::". */
	public String getQualifiedName()
	{
		String name = getNameParameter();
		for (PetalNode node = getParent(); node instanceof PetalObject && !(node instanceof Design); node = ((PetalObject) node).getParent())
		{
			if (node instanceof Named)
			{
				name = ((Named) node).getNameParameter() + "::" + name;
			}
		}
		return name;
	}
}
