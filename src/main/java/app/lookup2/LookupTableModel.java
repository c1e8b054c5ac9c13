package app.lookup2;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import v.reorder.ReorderModel;

/**
 * One-column table over the entries of a look-up section: each row shows and edits an entry's
 * text, and the reorder panel moves entries through moveUp and moveDown.
 */
class LookupTableModel extends AbstractTableModel implements ReorderModel {
	private final ArrayList entries;
	private final LookupSection section;
	final ProjectLookupPanel owner;

	LookupTableModel(ProjectLookupPanel owner, LookupSection section, ArrayList entries) {
		this.owner = owner;
		this.section = section;
		this.entries = entries;
	}

	public int getRowCount() {
		return this.entries.size();
	}

	public int getColumnCount() {
		return 1;
	}

	public String getColumnName(int column) {
		return LanguageManager.getInstance().translate("Name");
	}

	public Object getValueAt(int row, int column) {
		return ((LookupEntry)this.entries.get(row)).getText();
	}

	public boolean isCellEditable(int row, int column) {
		return true;
	}

	public void setValueAt(Object value, int row, int column) {
		// The entry fires its "value" change, which renames its item in the default combo.
		((LookupEntry)this.entries.get(row)).setText((String)value);
	}

	public int getSize() {
		return this.entries.size();
	}

	public void moveUp(int index) {
		this.swap(index - 1, index);
	}

	public void moveDown(int index) {
		this.swap(index, index + 1);
	}

	private void swap(int first, int second) {
		Object entry = this.entries.get(first);
		this.entries.set(first, this.entries.get(second));
		this.entries.set(second, entry);
		this.fireTableRowsUpdated(first, second);
		this.section.restoreSelection();
	}
}
