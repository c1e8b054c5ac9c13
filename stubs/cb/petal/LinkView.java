/*
 * Stand-in for cb.petal.LinkView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class LinkView extends QuiduView
{
	public LinkView(String kind)
	{
		super(kind);
	}
}
