/*
 * Stand-in for cb.petal.ObjectDiagram of the Rose "petal" file parser library: a diagram object of that kind.
 */
package cb.petal;

public class ObjectDiagram extends Diagram
{
	public ObjectDiagram(String kind)
	{
		super(kind);
	}
}
