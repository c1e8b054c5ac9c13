/*
 * Stand-in for cb.petal.ItemLabel of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ItemLabel extends View
{
	public ItemLabel(String kind)
	{
		super(kind);
	}
}
