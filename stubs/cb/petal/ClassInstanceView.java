/*
 * Stand-in for cb.petal.ClassInstanceView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ClassInstanceView extends QuiduView
{
	public ClassInstanceView(String kind)
	{
		super(kind);
	}
}
