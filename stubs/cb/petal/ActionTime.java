/*
 * Stand-in for cb.petal.ActionTime of the Rose "petal" file parser library: the time ("when") of a state action.
 */
package cb.petal;

public class ActionTime extends PetalObject
{
	public ActionTime(String kind)
	{
		super(kind);
	}

	public String getWhen()
	{
		return getPropertyAsString("when");
	}
}
