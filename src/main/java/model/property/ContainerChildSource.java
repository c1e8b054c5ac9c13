package model.property;

import app.model.ModelElement4;
import app.model.ModelNode;

/**
 * ChildSource over the direct children of a ModelNode.
 */
class ContainerChildSource implements ChildSource
{

	private final ModelNode container;

	public ContainerChildSource(ModelNode container)
	{
		this.container = container;
	}

	public int getCount()
	{
		// A null container reports zero children, so callers never loop and never reach getChild.
		if (container != null)
		{
			return container.childrenCount();
		}
		else
		{
			return 0;
		}

	}

	public ModelElement4 getChild(int index)
	{
		return container.getChildAt(index);
	}
}
