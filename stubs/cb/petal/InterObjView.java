/*
 * Stand-in for cb.petal.InterObjView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class InterObjView extends QuiduView
{
	public InterObjView(String kind)
	{
		super(kind);
	}
}
