/*
 * Ends editing of a ValueCellEditor when focus moves to another component. A focus loss whose
 * opposite component is null leaves editing open, and gaining focus does nothing.
 */
package app.table.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EditorFocusListener implements FocusListener
{
	final ValueCellEditor editor;
	EditorFocusListener(ValueCellEditor parent)
	{
		this.editor = parent;
	}

	public void focusGained(FocusEvent e) {}

	public void focusLost(FocusEvent e) 
	{
		if (e.getOppositeComponent()!=null)
			editor.stopCellEditing();
	}
}
