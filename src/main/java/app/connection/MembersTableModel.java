package app.connection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import javax.swing.table.AbstractTableModel;

import app.dialog5.AppUtil;
import app.i18n.LanguageManager;
import app.vcs.sync.FolderInfo;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.ProjectAccess;

/**
 * Table model for permissions.
 */
class MembersTableModel extends AbstractTableModel {

	/** All members. */
	private ArrayList<Member> allMembers = new ArrayList();
	
	/** Filtered list with wildcards. */	
	private ArrayList<Member> visibleMembers = new ArrayList();
	
	/** Indicates the column which contains name. */
	public static final int NAME_COLUMN = 0;
	
	/** Indicates the column which contains read field. */
	public static final int READ_COLUMN = 1;
	
	/** Indicates the column which contains update field. */
	public static final int UPDATE_COLUMN = 2;

	/** Parent panel. */
	final MembersPanel owner;
	
	/** Creates the panel. */
	MembersTableModel(MembersPanel owner) {
		super();
		this.owner = owner;		
	}
	
	/** Returns given member. */
	public Member getMember(int row) {
		// The row is an index into the filtered list, not into all members.
		return visibleMembers.get(row);
	}
	
    /** Returns members list. */
    public synchronized Member[] getAllMembers() {
    	return allMembers.toArray(new Member[allMembers.size()]);
    }

    /** Returns user permissions. */
    public synchronized ProjectAccess[] getUserPermissions() {
		return owner.toUserPermissions(allMembers);
    }

    /** Returns group permissions. */
    public synchronized PermissionSet[] getGroupPermissions() {
		return owner.toGroupPermissions(allMembers);
    }

    /** Returns member permissions. */
    public synchronized FolderInfo[] getMemberPermissions() {
		return owner.toMemberPermissions(allMembers);
    }

    /** Sets project members. */
    public synchronized void setMembers(Member[] users) {
    	allMembers.clear();
    	visibleMembers.clear();
		if (users != null) {
			for (Member user : users) {
				allMembers.add(user);
			}
		}
    	// The prompt text shown in an empty field is not treated as a search.
    	String filterText = owner.searchField.getText();
    	if (filterText != null && !filterText.equals(owner.searchField.getPromptText())) {
    		filter(filterText);
    	} else {
	    	visibleMembers.addAll(allMembers);
    		fireTableDataChanged();
    	}
    }
    
    /** Adds given member.. */
    public void addMembers(Member[] members) {
    	int startRow = getRowCount();
    	for (Member member : members) {
    		allMembers.add(member);
    		visibleMembers.add(member);
    	}
		// New members are appended as visible rows even if they do not match the current filter.
		fireTableRowsInserted(startRow, startRow + members.length - 1);
    }
    
    /** Removes given members. */
    public void removeMembers(Member[] members) {
		ArrayList rowsToRemove = new ArrayList();
		for (Member item : members) {
			allMembers.remove(item);
			int visibleIndex = visibleMembers.indexOf(item);
			if (visibleIndex > -1) {
				rowsToRemove.add(new Integer(visibleIndex));
			}
		}
		if (rowsToRemove.size() > 0) {
			if (rowsToRemove.size() > 1) {
				// Rows are removed from the highest index down, so the indices still to be removed
				// stay valid.
				Collections.sort(rowsToRemove);
			}
			for(int i = rowsToRemove.size() - 1; i >= 0; i--) {
				int row = ((Integer)rowsToRemove.get(i)).intValue();
				visibleMembers.remove(row);
				fireTableRowsDeleted(row, row);
			}
		}
	}
    
    /** Updates the visible member list. */
    synchronized void filter(String text) {
    	visibleMembers.clear();
    	
		Member[] allMembers = this.allMembers.toArray(new Member[this.allMembers.size()]);
    	if (allMembers != null && allMembers.length > 0) {
	    	if (text != null && text.length() != 0) {
	    		// The glob gets a leading * so the text matches after any prefix. For example,
	    		// "ann" becomes "*ann" and matches "Joanne".
	    		if (!text.startsWith("*")) {
	    			text = "*" + text;
	    		}
	    		Pattern pattern = AppUtil.getInstance().compileGlob(text);
	        	for (Member item : allMembers) {
		        	// The label is matched, not the name, because the label is what the table
		        	// shows.
		        	if (pattern.matcher(item.getLabel()).find()) {
		        		visibleMembers.add(item);
		    		}
		        } 	    		
	    	} else {
	    		visibleMembers.addAll(this.allMembers);
	    	}
    	}
	    fireTableDataChanged();
    }
	
    /**
     * Returns the number of rows in the table.
     */
	public int getRowCount() {
		return visibleMembers.size();
	}

	/**
	 * Returns the number of columns in the table.
	 */
	public int getColumnCount() {
		return 3;
	}
	
	/** Returns column name. */
	public String getColumnName(int column) {
		switch (column) {
		case NAME_COLUMN:
			return LanguageManager.getInstance().translate("Name");
		case READ_COLUMN:
			return LanguageManager.getInstance().translate("Read");
		case UPDATE_COLUMN:
			return LanguageManager.getInstance().translate("Update");
		default:
			return null;
		}
	}
	
	public Class<?> getColumnClass(int column) {
		switch (column) {
		case NAME_COLUMN:
			return String.class;
		case READ_COLUMN:
			return Boolean.class;
		case UPDATE_COLUMN:
			return Boolean.class;
		default:
			return String.class;
		}
	}
	
	/**
	 * Invoked to determine whether the user can change the value in the
	 * given table cell.
	 */
	public boolean isCellEditable(int row, int column) {
		switch (column) {
		case NAME_COLUMN:
			return false;
		case READ_COLUMN: {
			// disable editing of read column for the current user
			Member item = visibleMembers.get(row);
			// Identity comparison: only the exact current-user instance from the last load is
			// locked.
			if (owner.selectedMember == item) {
				return false;
			} else {
				return true;
			}
		}
		case UPDATE_COLUMN:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Reads the value of the given table cell. The type of the retrieved
	 * value will vary depending upon the column.
	 */
	public Object getValueAt(int row, int column) {
		Member item = visibleMembers.get(row);
		switch (column) {
		case NAME_COLUMN: {
			String value = item.getLabel();
			// Groups show a translated suffix. Only getValueAt adds it, so filtering ignores it.
			if (item.isGroup()) {
				value += " (" + 
					LanguageManager.getInstance().translate("Group") + ")";
			}
			return value; 
		}
		case READ_COLUMN:
			return item.isRead() ? Boolean.TRUE : Boolean.FALSE;
		case UPDATE_COLUMN:
			return item.isUpdate() ? Boolean.TRUE : Boolean.FALSE;
		default:
			return null;
		}
	}
	
	/**
	 * Sets the value for a given table cell.
	 */
	public void setValueAt(Object value, int row, int column) {
		Member member = visibleMembers.get(row);
		switch (column) {
		case READ_COLUMN:
			if (value instanceof Boolean) {
				member.setRead(((Boolean)value).booleanValue());
				fireTableCellUpdated(row, column);
				// Clearing read also clears update, so update never stands without read.
				if (!((Boolean)value).booleanValue()) {
					member.setUpdate(false);
					fireTableCellUpdated(row, UPDATE_COLUMN);
				}
			}
			break;
		case UPDATE_COLUMN:
			if (value instanceof Boolean) {
				member.setUpdate(((Boolean)value).booleanValue());
				fireTableCellUpdated(row, column);
				// Setting update also grants read. This keeps the same rule from the other side.
				if (((Boolean)value).booleanValue()) {
					member.setRead(true);
					fireTableCellUpdated(row, READ_COLUMN);
				}
			}
			break;
		}
	}
}
