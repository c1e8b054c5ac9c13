/*
 * Asks for an id, prefilled with the last non-empty query, and selects the first row whose item id
 * matches exactly.
 */
package app.but;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

import app.dialog.Dialogs;

class FindByIdAction extends AbstractAction {
	private String lastQuery;
	final PartialCommitPanel owner;
	final ItemTableModel model;
	final JTable table;

	FindByIdAction(PartialCommitPanel owner, ItemTableModel model, JTable table) {
		super();
		this.owner = owner;
		this.model = model;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String id = Dialogs.showInput(this.owner.component, "Find by ID: ", this.lastQuery);
		// Cancelling or entering nothing keeps the previous query and leaves the selection
		// unchanged.
		if ((id != null) && (id.length() > 0)) {
			this.lastQuery = id;
		} else {
			return;
		}

		// row counts array positions, which equal table rows here. When nothing matches, the
		// selection stays as it was.
		int row = 0;
		for (RowItem item : this.model.items) {
			if (id.equals(item.id)) {
				table.getSelectionModel().setSelectionInterval(row, row);
				break;
			}
			row++;
		}
	}
}
