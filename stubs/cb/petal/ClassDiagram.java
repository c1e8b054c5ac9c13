/*
 * Stand-in for cb.petal.ClassDiagram of the Rose "petal" file parser library: a diagram object of that kind.
 */
package cb.petal;

public class ClassDiagram extends Diagram
{
	public ClassDiagram(String kind)
	{
		super(kind);
	}
}
