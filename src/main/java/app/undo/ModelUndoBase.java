package app.undo;

import java.util.HashSet;

import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The base of the model's undo records that swap a change back and forth: each undo or redo calls
 * apply() once, and a record flips its own direction there (a record may override undo() instead,
 * which redo then calls too). clear() lets go of what the record holds when the history releases
 * it. A record keeps the model elements it works on through saveReference and resolveReference.
 */
public abstract class ModelUndoBase implements UndoableItem
{
	private UndoManager2 parent;
	private boolean enabled = true;

	/** Does or undoes the change, whichever was not done last. */
	public void apply()
	{
	}

	/** Lets go of the record's elements; the record is not used again. */
	public abstract void clear();

	public void undo()
	{
		apply();
	}

	public void redo()
	{
		undo();
	}

	protected Object saveReference(Object element)
	{
		return element;
	}

	protected Object resolveReference(Object reference)
	{
		return reference;
	}

	public void clearKey()
	{
		clear();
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
		return null;
	}

	public void setParent(UndoManager2 parent)
	{
		this.parent = parent;
	}

	public UndoManager2 getParent()
	{
		return parent;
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
		return null;
	}
}
