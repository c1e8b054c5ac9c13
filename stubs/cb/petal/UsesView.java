/*
 * Stand-in for cb.petal.UsesView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class UsesView extends QuiduView
{
	public UsesView(String kind)
	{
		super(kind);
	}
}
