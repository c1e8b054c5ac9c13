/*
 * Stand-in for cb.petal.Device of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Device extends QuidObject
{
	public Device(String kind)
	{
		super(kind);
	}
}
