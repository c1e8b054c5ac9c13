/*
 * Stand-in for cb.petal.DependencyView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class DependencyView extends QuiduView
{
	public DependencyView(String kind)
	{
		super(kind);
	}
}
