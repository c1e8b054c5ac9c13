/*
 * Stand-in for cb.petal.ActivityDiagram of the Rose "petal" file parser library: a diagram object of that kind.
 */
package cb.petal;

public class ActivityDiagram extends Diagram
{
	public ActivityDiagram(String kind)
	{
		super(kind);
	}
}
