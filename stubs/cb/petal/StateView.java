/*
 * Stand-in for cb.petal.StateView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class StateView extends QuiduView
{
	public StateView(String kind)
	{
		super(kind);
	}
}
