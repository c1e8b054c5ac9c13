/*
 * Stand-in for cb.petal.AttachView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class AttachView extends View
{
	public AttachView(String kind)
	{
		super(kind);
	}
}
