/*
 * Stand-in for cb.petal.SelfTransView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class SelfTransView extends QuiduView
{
	public SelfTransView(String kind)
	{
		super(kind);
	}
}
