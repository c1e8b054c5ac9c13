/*
 * Stand-in for cb.petal.Module of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Module extends QuidObject
{
	public Module(String kind)
	{
		super(kind);
	}
}
