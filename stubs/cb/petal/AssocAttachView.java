/*
 * Stand-in for cb.petal.AssocAttachView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class AssocAttachView extends View
{
	public AssocAttachView(String kind)
	{
		super(kind);
	}
}
