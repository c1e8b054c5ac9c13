/*
 * Stand-in for cb.petal.InheritView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class InheritView extends QuiduView
{
	public InheritView(String kind)
	{
		super(kind);
	}
}
