/*
 * Stand-in for cb.petal.ModuleDiagram of the Rose "petal" file parser library: a diagram object of that kind.
 */
package cb.petal;

public class ModuleDiagram extends Diagram
{
	public ModuleDiagram(String kind)
	{
		super(kind);
	}
}
