/*
 * Enables the Remove button while the table has at least one selected row and disables it
 * otherwise, rechecking on every change to the table's row selection.
 */
package app.lookup2;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionButtonListener implements ListSelectionListener {
	private JButton removeButton;
	private JTable table;
	final ProjectLookupPanel owner;
    
	SelectionButtonListener(ProjectLookupPanel owner, JButton removeButton, JTable table) {
		this.owner = owner;
		this.removeButton = removeButton;
		this.table = table;
	}

	public void valueChanged(ListSelectionEvent event) {
		this.removeButton.setEnabled(this.table.getSelectedRowCount() > 0);
	}
}
