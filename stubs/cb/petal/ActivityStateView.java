/*
 * Stand-in for cb.petal.ActivityStateView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ActivityStateView extends QuiduView
{
	public ActivityStateView(String kind)
	{
		super(kind);
	}
}
