/*
 * Swing action that copies the toString text of the selected row's change object to the system
 * clipboard, and does nothing when no row is selected.
 */
package app.but;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class CopyChangeAction extends AbstractAction
{
	final ChangeTablePanel owner;
	final JTable table; 		
	final ChangeTableModel model;
	
	CopyChangeAction(ChangeTablePanel owner, JTable table,ChangeTableModel model)
	{
		this.owner=owner;
		this.table=table;
		this.model=model;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		int rowIndex=table.getSelectedRow();
		if (rowIndex>-1)
		{
			// The selected row index is used directly as an index into the model's rows.
			ChangeRow row=model.rows[rowIndex];
			String content=row.change.toString();
			// Copy to Clipboard
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(content), null);
		}
	}
}
