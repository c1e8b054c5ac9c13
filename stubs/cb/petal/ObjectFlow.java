/*
 * Stand-in for cb.petal.ObjectFlow of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class ObjectFlow extends Relationship
{
	public ObjectFlow(String kind)
	{
		super(kind);
	}
}
