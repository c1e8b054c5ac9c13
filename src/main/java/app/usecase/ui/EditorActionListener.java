/*
 * Ends editing whenever the insert-after combo box fires, so the table stores the chosen event at
 * once.
 */
package app.usecase.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorActionListener implements ActionListener
{
	final InsertAfterCellEditor editor;
	
	EditorActionListener(InsertAfterCellEditor editor)
	{
		this.editor = editor;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		editor.stopCellEditing();
		
	}
	
}
