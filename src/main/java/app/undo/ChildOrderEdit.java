package app.undo;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementList;
import app.model.ModelParent;

/**
 * The undo record of a reordering of an element's children: made before the children move, it
 * keeps their order. Undo puts that order back and keeps the newer one, which redo restores.
 */
public class ChildOrderEdit extends ModelUndoBase implements NamedEdit
{
	private final ModelParent parent;
	private ModelElementList order;
	private String name = "Reorder";

	public ChildOrderEdit(ModelParent parent)
	{
		this.parent = parent;
		this.order = currentOrder();
	}

	private ModelElementList currentOrder()
	{
		ModelElementList list = new ModelElementList();
		for (Iterator it = ((ModelElement3) parent).childIterator(); it != null && it.hasNext();)
		{
			list.addMetaModelElement((ModelElement3) it.next());
		}
		return list;
	}

	public void apply()
	{
		ModelElementList current = currentOrder();
		((ModelElement3) parent).reorderChildren(order);
		order = current;
	}

	/** The record holds only the parent and an order of its children: nothing to let go of. */
	public void clear()
	{
	}

	public Object getValue()
	{
		return parent;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDisplayName()
	{
		return name;
	}
}
