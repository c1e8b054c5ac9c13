/*
 * Stand-in for cb.petal.ModVisView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ModVisView extends QuiduView
{
	public ModVisView(String kind)
	{
		super(kind);
	}
}
