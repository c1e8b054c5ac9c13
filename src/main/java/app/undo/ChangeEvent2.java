package app.undo;

import java.util.HashSet;

import app.model.ModelElement3;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record of a model element that was added (created) or is about to be removed: undoing
 * an addition deletes the element again, undoing a removal brings it back; redo does the change
 * once more. A removal is recorded before the element is deleted.
 */
public class ChangeEvent2 implements UndoableItem, UndoRename
{
	private final ModelElement3 element;
	private final boolean added;
	private UndoManager2 parent;
	private boolean enabled;
	private app.undo4.UndoPresentation presentation;
	private String label;

	public ChangeEvent2(ModelElement3 element, boolean added)
	{
		this.element = element;
		this.added = added;
	}

	public void undo()
	{
		apply(!added);
	}

	public void redo()
	{
		apply(added);
	}

	protected void apply(boolean present)
	{
		if (present)
		{
			element.undelete(null);
		}
		else
		{
			element.delete(null);
		}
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
		return element;
	}

	public void clearKey()
	{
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

	public void setAction(app.undo4.UndoPresentation presentation)
	{
		this.presentation = presentation;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	/** The label given, else the presentation's undo label; null where the record is not named. */
	public String getDisplayName()
	{
		return label != null ? label : presentation != null ? presentation.undoLabel(this) : null;
	}
}
