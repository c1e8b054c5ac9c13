/*
 * Stand-in for cb.petal.LinkSelfView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class LinkSelfView extends QuiduView
{
	public LinkSelfView(String kind)
	{
		super(kind);
	}
}
