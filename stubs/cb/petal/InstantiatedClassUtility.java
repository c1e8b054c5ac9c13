/*
 * Stand-in for cb.petal.InstantiatedClassUtility of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class InstantiatedClassUtility extends Class
{
	public InstantiatedClassUtility(String kind)
	{
		super(kind);
	}
}
