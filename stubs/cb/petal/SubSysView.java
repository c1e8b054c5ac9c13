/*
 * Stand-in for cb.petal.SubSysView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class SubSysView extends QuiduView
{
	public SubSysView(String kind)
	{
		super(kind);
	}
}
