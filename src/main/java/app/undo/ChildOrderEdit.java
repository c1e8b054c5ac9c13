package app.undo;

import java.util.HashSet;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementList;
import app.model.ModelParent;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record of a reordering of an element's children: made before the children move, it
 * keeps their order. Undo puts that order back and keeps the newer one, which redo restores.
 */
public class ChildOrderEdit implements UndoableItem
{
	private final ModelParent parent;
	private ModelElementList order;
	private UndoManager2 manager;
	private boolean enabled = true;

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

	public void undo()
	{
		swap();
	}

	public void redo()
	{
		swap();
	}

	private void swap()
	{
		ModelElementList current = currentOrder();
		((ModelElement3) parent).reorderChildren(order);
		order = current;
	}

	public void collectLabels(HashSet<String> labels)
	{
	}

	public void markActive()
	{
	}

	public void markInactive()
	{
	}

	public void setValue(Object value)
	{
	}

	public Object getValue()
	{
		return parent;
	}

	public void clearKey()
	{
	}

	public void setParent(UndoManager2 parent)
	{
		this.manager = parent;
	}

	public UndoManager2 getParent()
	{
		return manager;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public String getDisplayName()
	{
		return "Reorder";
	}
}
