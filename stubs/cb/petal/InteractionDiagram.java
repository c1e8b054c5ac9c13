/*
 * Stand-in for cb.petal.InteractionDiagram of the Rose "petal" file parser library: a diagram object of that kind.
 */
package cb.petal;

public class InteractionDiagram extends Diagram
{
	public InteractionDiagram(String kind)
	{
		super(kind);
	}
}
