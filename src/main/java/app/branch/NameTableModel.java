/*
 * Presents a list of UserInfo objects as a read-only table with one column of user names. The list
 * is set by setItems and read on each row or value request. Replacing it fires no table event, so
 * a caller must fire one to refresh the view.
 */
package app.branch;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import app.checkin.serial.UserInfo;

/**
 * Table model for showing project user names.
 */
class NameTableModel extends DefaultTableModel
{
	final ProjectUsersPanel owner;
	/**
	 * List of UserInfo.
	 */
	private List items;
	public NameTableModel(ProjectUsersPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	public void setItems(List items)
	{
		this.items = items;
	}
	
	public List getItems()
	{
		return this.items;
	}
	
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}
	public int getColumnCount()
	{
		return 1;
	}
	public String getColumnName(int column)
	{
		return ProjectUsersPanel.LABEL_USERNAME;
	}
	
	public int getRowCount()
	{
		return items == null? 0: items.size();
	}
	public Object getValueAt(int row, int column)
	{
		if(items != null && items.size() > row)
			return ((UserInfo)items.get(row)).getName();
		return null;
	}
}
