/*
 * Stand-in for cb.petal.Decision of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Decision extends QuidObject
{
	public Decision(String kind)
	{
		super(kind);
	}
}
