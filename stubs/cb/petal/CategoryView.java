/*
 * Stand-in for cb.petal.CategoryView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class CategoryView extends QuiduView
{
	public CategoryView(String kind)
	{
		super(kind);
	}
}
