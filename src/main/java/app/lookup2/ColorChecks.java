package app.lookup2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JTable;

/**
 * The Remove button of a look-up tab: drops the selected rows from the entries and rebuilds the
 * default combo without them.
 */
class ColorChecks implements ActionListener {
	private final LookupSection section;
	private final ArrayList entries;
	private final JTable table;
	final ProjectLookupPanel owner;

	ColorChecks(ProjectLookupPanel owner, LookupSection section, ArrayList entries, JTable table) {
		this.owner = owner;
		this.section = section;
		this.entries = entries;
		this.table = table;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.stopTableEditing(this.table);
		int[] rows = this.table.getSelectedRows();
		if(rows.length == 0) {
			return;
		}

		// From the last row down, so removals do not shift the rows still to remove.
		for(int i = rows.length - 1; i >= 0; --i) {
			this.entries.remove(rows[i]);
		}

		((LookupTableModel)this.table.getModel()).fireTableDataChanged();
		this.table.clearSelection();
		this.section.restoreSelection();
	}
}
