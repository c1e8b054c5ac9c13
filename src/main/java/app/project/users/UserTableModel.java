/*
 * A single-column table model that shows the names of the UserInfo objects in a list passed in by
 * the caller. The list is kept by reference, so later changes to it appear when the table redraws.
 */
package app.project.users;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.UserInfo;
import app.util.Logger;

public class UserTableModel extends AbstractTableModel
{
	public UserTableModel(ArrayList users)
	{
		this.users = users;
	}

	@Override
	public Class getColumnClass(int column)
	{
		return String.class;
	}

	@Override
	public String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return users.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		String rc = null;
	
		// Any failure, such as a bad row index or an entry that is not a UserInfo, is logged and
		// gives a null cell; columns other than the name also give null.
		try
		{
			UserInfo ui = (UserInfo) users.get(rowIndex);
	
			if (columnIndex == USER_NAME_COLUMN)
			{
				rc = ui.getName();
			}
		}
		catch (Throwable t)
		{
			Logger.logError(t);
		}
	
		return rc;
	}

	private  java.util.ArrayList users = null;

	public static final int USER_NAME_COLUMN = 0;

	private final  java.lang.String[] columnNames =
	{
		"User Name"
	};
}
