/*
 * Stand-in for cb.petal.LogicalCategory of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class LogicalCategory extends ClassCategory
{
	public LogicalCategory(String kind)
	{
		super(kind);
	}
}
