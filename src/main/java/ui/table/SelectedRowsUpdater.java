/*
 * Copies the table's current selection into the handler's selectedRows cache; valueChanged posts
 * it once a selection change settles.
 */
package ui.table;

class SelectedRowsUpdater implements Runnable {
	final TableMouseHandler owner;

	SelectedRowsUpdater(TableMouseHandler owner) {
		this.owner = owner;
	}

	public void run() {
		owner.selectedRows  = owner.table.getSelectedRows();
	}
}
