/*
 * Copies the id of the selected partial-commit row to the system clipboard. The selected row index
 * reads straight into the model's item array, which matches because the table has no sorter.
 */
package app.but;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class CopyIdAction extends AbstractAction {
	final PartialCommitPanel owner;
	final JTable table;
	final ItemTableModel model;

	CopyIdAction(PartialCommitPanel owner, JTable table, ItemTableModel model) {
		super();
		this.owner = owner;
		this.table = table;
		this.model = model;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int row = this.table.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, so the action then does nothing;
		// with several rows selected only the lowest selected index is used.
		if (row > -1) {
			RowItem item = this.model.items[row];
			Transferable t = new StringSelection(item.id);
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents(t, null);
		}
	}
}
