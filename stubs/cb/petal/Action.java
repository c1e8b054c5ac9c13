/*
 * Stand-in for cb.petal.Action of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Action extends QuidObject
{
	public Action(String kind)
	{
		super(kind);
	}

	public ActionTime getActionTime()
	{
		return (ActionTime) getProperty("ActionTime");
	}
}
