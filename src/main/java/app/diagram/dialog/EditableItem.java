/*
 * Contract for an editable model item: it has a name and description, read-only and validity
 * checks, a display text, a priority, a reset and refresh, and an owning undo manager.
 */
package app.diagram.dialog;

import app.undo4.UndoManager2;
import app.model.ModelElement3;

public interface EditableItem {

	public void setName(String name);

	public void setDescription(String description);

	public boolean isReadOnly();

	public String getDisplayText(boolean plainText);

	public Byte getPriority();

	public ModelElement3 getParent();

	public boolean isValid();

	public void reset();

	public String getName();

	public void setOwner(UndoManager2 undoman);
	public void refresh();

}
