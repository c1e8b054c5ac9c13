/*
 * Stand-in for cb.petal.ObjectView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ObjectView extends QuiduView
{
	public ObjectView(String kind)
	{
		super(kind);
	}
}
