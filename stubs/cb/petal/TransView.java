/*
 * Stand-in for cb.petal.TransView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class TransView extends QuiduView
{
	public TransView(String kind)
	{
		super(kind);
	}
}
