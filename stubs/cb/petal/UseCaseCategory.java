/*
 * Stand-in for cb.petal.UseCaseCategory of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class UseCaseCategory extends ClassCategory
{
	public UseCaseCategory(String kind)
	{
		super(kind);
	}
}
