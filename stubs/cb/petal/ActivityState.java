/*
 * Stand-in for cb.petal.ActivityState of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class ActivityState extends QuidObject
{
	public ActivityState(String kind)
	{
		super(kind);
	}
}
