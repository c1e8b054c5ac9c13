/*
 * Stand-in for cb.petal.SegLabel of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class SegLabel extends ItemLabel
{
	public SegLabel(String kind)
	{
		super(kind);
	}

	public int getMaxWidth()
	{
		return getPropertyAsInteger("max_width");
	}
}
