/*
 * A two-column table model that shows each project user's name and an editable permission level,
 * backed by a ProjectList. The level collapses two rights into one choice, Read Only or Read and
 * Update, which setValueAt writes and getValueAt reads back.
 */
package app.project.users;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.ProjectUser;

public class ProjectPermissionTableModel extends AbstractTableModel
{
	static final int USER_NAME_COLUMN = 0;

	static final int PERMISSION_COLUMN = 1;

	/**
	 * Filled in the static block below: index 0 is Read Only and index 1 is Read and Update.
	 */
	static final String[] PERMISSION_OPTIONS = new String[2];

	private static final String READ_ONLY_OPTION = "Read Only";

	private static final String READ_AND_UPDATE_OPTION = "Read and Update";

	static
	{
		PERMISSION_OPTIONS[0] = READ_ONLY_OPTION;
		PERMISSION_OPTIONS[1] = READ_AND_UPDATE_OPTION;
	}

	private final ProjectList permissionSource;

	public ProjectPermissionTableModel(ProjectList permissionSource)
	{
		this.permissionSource = permissionSource;
	}

	public ProjectUser getPermission(int row)
	{
		return permissionSource.getProject(row);
	}

	public int getColumnCount()
	{
		return 2;
	}

	public int getRowCount()
	{
		return permissionSource.getProjectCount();
	}

	@Override
	public Class getColumnClass(int column)
	{
		return String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		// Only the permission column can be edited; the name column stays read-only.
		return (column != USER_NAME_COLUMN);
	}

	@Override
	public String getColumnName(int column)
	{
		if (column == PERMISSION_COLUMN)
		{
			return "Permission";
		}
		else if (column == USER_NAME_COLUMN)
		{
			return "User Name";
		}
		else
		{
			return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		if (column == PERMISSION_COLUMN)
		{
			ProjectUser pu = permissionSource.getProject(row);
	
			// Both choices grant "Read project" and differ only in "Update project"; any other
			// value is ignored.
			if (value.equals(READ_ONLY_OPTION))
			{
				pu.setRight("Read project", true);
				pu.setRight("Update project", false);
			}
			else if (value.equals(READ_AND_UPDATE_OPTION))
			{
				pu.setRight("Read project", true);
				pu.setRight("Update project", true);
			}
		}
	}

	public Object getValueAt(int row, int column)
	{
		ProjectUser pu = permissionSource.getProject(row);
	
		if (column == USER_NAME_COLUMN)
		{
			return pu.getUserInfo().getName();
		}
		else if (column == PERMISSION_COLUMN)
		{
			// Only the update right is checked, so a user without it shows Read Only even if "Read
			// project" is off.
			if (pu.isRightEnabled("Update project"))
			{
				return READ_AND_UPDATE_OPTION;
			}
			else
			{
				return READ_ONLY_OPTION;
			}
		}
		else
		{
			return null;
		}
	}
}
