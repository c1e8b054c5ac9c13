/*
 * Stand-in for cb.petal.FocusOfControl of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class FocusOfControl extends QuiduView
{
	public FocusOfControl(String kind)
	{
		super(kind);
	}

	public boolean getNested()
	{
		return getPropertyAsBoolean("nested");
	}
}
