/*
 * Stand-in for cb.petal.State of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class State extends QuidObject
{
	public State(String kind)
	{
		super(kind);
	}

	public String getType()
	{
		return getPropertyAsString("type");
	}

	public List getActions()
	{
		return (List) getProperty("actions");
	}
}
