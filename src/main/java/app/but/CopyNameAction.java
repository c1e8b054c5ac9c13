/*
 * Swing action that copies the selected row's itemKey, the same key FindAction matches, to the
 * system clipboard; nothing happens without a selection.
 */
package app.but;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class CopyNameAction extends AbstractAction
{
	final ChangeTablePanel owner;
	final JTable table; 		
	final ChangeTableModel model;
	
	CopyNameAction(ChangeTablePanel owner, JTable table,ChangeTableModel model)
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
			ChangeRow row=model.rows[rowIndex];
			// Keys come from ChangeRow.buildRows, for example "projectInfo" or
			// "nicknameValue-N1.m".
			String itemKey=row.itemKey;
			// Copy to Clipboard
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(itemKey), null);
		}
	}
}
