/*
 * Stand-in for cb.petal.StateDiagram of the Rose "petal" file parser library: a diagram object of that kind.
 */
package cb.petal;

public class StateDiagram extends Diagram
{
	public StateDiagram(String kind)
	{
		super(kind);
	}
}
