/*
 * Stand-in for cb.petal.ObjectFlowView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ObjectFlowView extends QuiduView
{
	public ObjectFlowView(String kind)
	{
		super(kind);
	}
}
