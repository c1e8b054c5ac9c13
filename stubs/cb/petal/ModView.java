/*
 * Stand-in for cb.petal.ModView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ModView extends QuiduView
{
	public ModView(String kind)
	{
		super(kind);
	}
}
