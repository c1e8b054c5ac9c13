/*
 * Table model over a fixed array of constraint entries, with a parallel boolean array holding each
 * row's delete checkbox. Columns 0 to 2 return the entity, column and constraint objects
 * unchanged. Column 3 is the only editable one and reads and writes the checkbox array. The bulk
 * select methods change the flags without firing table events, so callers must repaint the table
 * themselves.
 */
package v.fkconstraint;

import javax.swing.table.AbstractTableModel;

import app.model.ModelElement3;

class FkConstraintTableModel extends AbstractTableModel {
	
	public static final int COL_ENTITY = 0;
	public static final int COL_COLUMN = 1;
	public static final int COL_CONSTRAINT = 2;
	public static final int COL_DELETE = 3;
	
	private final FkConstraintEntry[] entries;
	/**
	 * Indexed by row and sized to entries, so row i's flag belongs to entries[i].
	 */
	private final boolean[] selected;

	public FkConstraintTableModel(FkConstraintEntry[] entries) {
		super();
		int len = entries.length;
		this.entries = entries;
		this.selected = new boolean[len];
		// Every row starts checked, so confirming without touching the checkboxes marks all listed
		// constraints for deletion.
		for (int i = 0; i < len; i++) {
			this.selected[i] = true;
		}
	}
	
	public boolean isSelected(int row) {
		return this.selected[row];
	}
	
	public void setAllSelected(boolean enabled) {
		for (int i = 0, len = this.selected.length; i < len; i++) {
			this.selected[i] = enabled;
		}
	}

	public void invertSelection() {
		for (int i = 0, len = this.selected.length; i < len; i++) {
			this.selected[i] = (! this.selected[i]);
		}
	}
	
	public int getRowCount() {
		return this.entries.length;
	}

	public int getColumnCount() {
		return 4;
	}
	
	public String getColumnName(int idx) {
		switch (idx) {
			case COL_CONSTRAINT:
				return "FK Constraint";
			case COL_COLUMN:
				return "Column";
			case COL_ENTITY:
				return "Entity";
			case COL_DELETE:
				return "Delete?";
			default:
				return null;
		}
	}

	/**
	 * The three object columns report ModelElement3, so JTable uses the renderer registered for
	 * that class. Boolean makes the delete column render and edit as a checkbox.
	 */
	public Class getColumnClass(int idx) {
		switch (idx) {
			case COL_CONSTRAINT:
			case COL_COLUMN:
			case COL_ENTITY:
				return ModelElement3.class;
			case COL_DELETE:
				return Boolean.class;
			default:
				return null;
		}
	}

	public boolean isCellEditable(int row, int col) {
		if (col == COL_DELETE) {
			return true;
		} else {
			return false;
		}
	}

	public Object getValueAt(int row, int col) {
		FkConstraintEntry entry = this.entries[row];
		switch (col) {
			case COL_CONSTRAINT:
				return entry.constraint;
			case COL_COLUMN:
				return entry.column;
			case COL_ENTITY:
				return entry.entity;
			case COL_DELETE:
				return new Boolean(this.selected[row]);
			default:
				return null;
		}
	}
	
	public void setValueAt(Object aValue, int row, int col) {
		if (col == COL_DELETE) {
			// The checkbox editor passes a Boolean here. Edits to any other column are ignored.
			this.selected[row] = ((Boolean) aValue).booleanValue();
		}
	}
}
