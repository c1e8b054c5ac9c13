/*
 * Stand-in for cb.petal.Class of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Class extends QuidObject
{
	public Class(String kind)
	{
		super(kind);
	}

	public List getClassAttributes()
	{
		return (List) getProperty("class_attributes");
	}

	public List getOperations()
	{
		return (List) getProperty("operations");
	}
}
