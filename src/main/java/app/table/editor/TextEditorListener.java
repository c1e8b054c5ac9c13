/*
 * Applies a TextCellEditor's text when editing stops by calling applyText. It does nothing on
 * cancel, so the typed text is not written.
 */
package app.table.editor;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class TextEditorListener implements CellEditorListener 
{
	final TextCellEditor editor;
	TextEditorListener(TextCellEditor parent)
	{
		this.editor = parent;
	}
	public void editingStopped(ChangeEvent e)
	{
		editor.applyText();
	}
	
	public void editingCanceled(ChangeEvent arg0) {}

}
