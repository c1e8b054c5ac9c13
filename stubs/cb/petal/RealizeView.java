/*
 * Stand-in for cb.petal.RealizeView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class RealizeView extends QuiduView
{
	public RealizeView(String kind)
	{
		super(kind);
	}
}
