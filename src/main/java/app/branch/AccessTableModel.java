/*
 * Presents a list of ProjectUser objects as a read-only table with two columns: the user name and
 * a permission summary. The list is set by setItems and read on each row or value request.
 * Replacing the list fires no table event, so the caller must fire one to refresh the view.
 */
package app.branch;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import app.checkin.serial.ProjectUser;

/**
 * Table model for showing project access.
 */
class AccessTableModel extends DefaultTableModel
{
	final ProjectUsersPanel owner;
	/**
	 * List of (ProjectUser).
	 */
	private List items;
	public AccessTableModel(ProjectUsersPanel owner)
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
		return 2;
	}
	public String getColumnName(int column)
	{
		return column == 0? ProjectUsersPanel.LABEL_USERNAME : ProjectUsersPanel.LABEL_PERMISSION;
	}
	
	public int getRowCount()
	{
		return items == null? 0: items.size();
	}
	public Object getValueAt(int row, int column)
	{
		// A row at or past the list size yields null instead of an entry.
		if(items != null && items.size() > row)
		{
			ProjectUser pu = (ProjectUser)items.get(row);
			String s = null;
			switch(column)
			{
			case 0:
				s = pu.getUserInfo().getName();
				break;
				
			case 1:
				// Any user without the "Update project" right is shown as read-only.
				if(pu.isRightEnabled("Update project"))
					s = "Read and Update";
				else
					s = "Read Only";
				break;
			}
			
			return s;
		}
		return null;
	}
}
