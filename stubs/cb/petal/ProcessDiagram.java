/*
 * Stand-in for cb.petal.ProcessDiagram of the Rose "petal" file parser library: a diagram object of that kind.
 */
package cb.petal;

public class ProcessDiagram extends Diagram
{
	public ProcessDiagram(String kind)
	{
		super(kind);
	}
}
