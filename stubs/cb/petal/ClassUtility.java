/*
 * Stand-in for cb.petal.ClassUtility of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class ClassUtility extends Class
{
	public ClassUtility(String kind)
	{
		super(kind);
	}
}
