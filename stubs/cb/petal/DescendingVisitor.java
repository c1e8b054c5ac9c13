/*
 * Stand-in for cb.petal.DescendingVisitor of the Rose "petal" file parser library: walks a parsed
 * tree depth first, objects, their property values and list items; subclasses override
 * visitObject and call super to go on below an object.
 */
package cb.petal;

public class DescendingVisitor
{
	public void visit(PetalFile file)
	{
		for (PetalObject object : file.getObjects())
		{
			object.accept(this);
		}
	}

	public void visitObject(PetalObject object)
	{
		for (PetalNode value : object.getPropertyValues())
		{
			value.accept(this);
		}
	}

	public void visit(List list)
	{
		for (PetalNode element : list)
		{
			element.accept(this);
		}
	}
}
