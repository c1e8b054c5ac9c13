/*
 * Stand-in for cb.petal.Partition of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Partition extends QuidObject
{
	public Partition(String kind)
	{
		super(kind);
	}
}
