/*
 * Stand-in for cb.petal.InstantiatedClass of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class InstantiatedClass extends Class
{
	public InstantiatedClass(String kind)
	{
		super(kind);
	}
}
