/*
 * Stand-in for cb.petal.ClassCategory of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class ClassCategory extends QuidObject
{
	public ClassCategory(String kind)
	{
		super(kind);
	}

	public List getLogicalModels()
	{
		return (List) getProperty("logical_models");
	}

	public List getLogicalPresentations()
	{
		return (List) getProperty("logical_presentations");
	}

	public StateMachine getStateMachine()
	{
		return (StateMachine) getProperty("statemachine");
	}
}
