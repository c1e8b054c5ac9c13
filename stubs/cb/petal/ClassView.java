/*
 * Stand-in for cb.petal.ClassView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ClassView extends QuiduView
{
	public ClassView(String kind)
	{
		super(kind);
	}
}
