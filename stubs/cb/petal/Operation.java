/*
 * Stand-in for cb.petal.Operation of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Operation extends QuidObject
{
	public Operation(String kind)
	{
		super(kind);
	}

	public List getParameters()
	{
		return (List) getProperty("parameters");
	}

	public String getResult()
	{
		return getPropertyAsString("result");
	}
}
