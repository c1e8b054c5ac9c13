/*
 * Stand-in for cb.petal.UseCaseDiagram of the Rose "petal" file parser library: a diagram object of that kind.
 */
package cb.petal;

public class UseCaseDiagram extends Diagram
{
	public UseCaseDiagram(String kind)
	{
		super(kind);
	}
}
