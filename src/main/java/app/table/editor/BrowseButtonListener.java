/*
 * Forwards a click on the browse button to ValueCellEditor.openEditorDialog for the editor it was
 * created with.
 */
package app.table.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener
{
	final ValueCellEditor editor;
	
	BrowseButtonListener(ValueCellEditor editor)
	{
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e)
	{
		this.editor.openEditorDialog();
	}
}
