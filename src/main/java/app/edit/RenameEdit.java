package app.edit;

import java.util.HashSet;

import app.model.ModelElement3;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record of renaming a model element: made before the rename, it keeps the element's
 * name and nickname; undo and redo swap them with the ones the element has then.
 */
public class RenameEdit implements UndoableItem
{
	private final ModelElement3 element;
	private String name;
	private String nickname;
	private UndoManager2 parent;
	private boolean enabled;

	public RenameEdit(ModelElement3 element)
	{
		this.element = element;
		this.name = element.getName();
		this.nickname = element.getNickname();
	}

	public void undo()
	{
		swap();
	}

	public void redo()
	{
		swap();
	}

	/** Gives the element the kept names and keeps the ones it had. */
	private void swap()
	{
		String currentName = element.getName();
		String currentNickname = element.getNickname();
		element.setName(name);
		element.setNickname(nickname);
		name = currentName;
		nickname = currentNickname;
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

	public String getDisplayName()
	{
		return null;
	}
}
