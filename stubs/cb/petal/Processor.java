/*
 * Stand-in for cb.petal.Processor of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Processor extends QuidObject
{
	public Processor(String kind)
	{
		super(kind);
	}
}
