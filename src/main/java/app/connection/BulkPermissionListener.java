/*
 * Applies one permission value to a whole column of the members table. For each visible row it
 * sets the cell when that cell is editable. Otherwise it carries the change into the paired
 * column, so that clearing Read still clears Update and setting Update still sets Read.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bulk permission option.
 */
class BulkPermissionListener implements ActionListener {
	
	/** Column to operate on. */
	private final int column;
	
	/** Value to set. */
	private final boolean value;
	
    /** Parent panel. */
    final MembersPanel owner;
	
	/**
	 * Creates this menu entry.
	 */
	public BulkPermissionListener(MembersPanel owner, int column, boolean value) {
		super();
		this.owner = owner;
		this.column = column;
		this.value = value;
	}

	/**
	 * Updates permissions.
	 */
    public void actionPerformed(ActionEvent evt) {
    	for(int i = 0, size = owner.tableModel.getRowCount(); i < size; i++) {
    		if (owner.tableModel.isCellEditable(i, column)) {
    			owner.tableModel.setValueAt(value, i, column);
    		} else if (column == MembersTableModel.READ_COLUMN && value == false) {
    			// This branch is reached only on the current user's row, where Read is locked.
    			// Clearing Update there leaves that user with Read only.
    			if (owner.tableModel.isCellEditable(i, MembersTableModel.UPDATE_COLUMN)) {
	    			owner.tableModel.setValueAt(value, i, MembersTableModel.UPDATE_COLUMN);
    			}
    		} else if (column == MembersTableModel.UPDATE_COLUMN && value == true) {
    			if (owner.tableModel.isCellEditable(i, MembersTableModel.READ_COLUMN)) {
	    			owner.tableModel.setValueAt(value, i, MembersTableModel.READ_COLUMN);
    			}
    		}
    	}
    }
}
