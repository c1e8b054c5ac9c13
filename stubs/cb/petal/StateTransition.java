/*
 * Stand-in for cb.petal.StateTransition of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class StateTransition extends Relationship
{
	public StateTransition(String kind)
	{
		super(kind);
	}
}
