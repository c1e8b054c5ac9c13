/*
 * Stand-in for cb.petal.UseCaseView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class UseCaseView extends QuiduView
{
	public UseCaseView(String kind)
	{
		super(kind);
	}
}
