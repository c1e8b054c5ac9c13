/*
 * Stand-in for cb.petal.StateMachine of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class StateMachine extends QuidObject
{
	public StateMachine(String kind)
	{
		super(kind);
	}

	public List getStates()
	{
		return (List) getProperty("states");
	}
}
