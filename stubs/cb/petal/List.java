/*
 * Stand-in for cb.petal.List of the Rose "petal" file parser library: a "(list Name item ...)"
 * value, whose items are the list's elements.
 */
package cb.petal;

import java.util.ArrayList;

public class List extends ArrayList<PetalNode> implements PetalNode
{
	private final String name;

	private PetalNode parent;

	public List(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/** The objects of the list take the object that holds the list as their parent. */
	public boolean add(PetalNode element)
	{
		if (element instanceof PetalObject && parent != null)
		{
			((PetalObject) element).setParent(parent);
		}
		return super.add(element);
	}

	void setParent(PetalNode parent)
	{
		this.parent = parent;
		for (PetalNode element : this)
		{
			if (element instanceof PetalObject)
			{
				((PetalObject) element).setParent(parent);
			}
		}
	}

	public int getChildCount()
	{
		return size();
	}

	public void accept(DescendingVisitor visitor)
	{
		visitor.visit(this);
	}
}
