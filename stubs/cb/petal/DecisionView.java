/*
 * Stand-in for cb.petal.DecisionView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class DecisionView extends QuiduView
{
	public DecisionView(String kind)
	{
		super(kind);
	}
}
