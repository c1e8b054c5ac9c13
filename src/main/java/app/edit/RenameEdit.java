package app.edit;

import java.util.HashSet;
import java.util.Objects;

import app.model.ModelElement3;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record of a renamed model element: made before the element's name or nickname changes,
 * it keeps both. Undo puts them back and keeps the newer ones, which redo restores.
 */
public class RenameEdit implements UndoableItem
{
	private final ModelElement3 element;
	private String name;
	private String nickname;
	private UndoManager2 parent;
	private boolean enabled = true;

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

	/** Gives the element the kept name and nickname and keeps the ones it had. */
	private void swap()
	{
		String currentName = element.getName();
		String currentNickname = element.getNickname();
		element.setName(name);
		if (!Objects.equals(nickname, element.getNickname()))
		{
			element.setNickname(nickname);
		}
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
		return "Rename";
	}
}
