/*
 * A read-only table model listing users from a UserInfo array. When built with showPermissions, it
 * adds a second column of enabled permission keys. The constructor fixes the column count for the
 * model's life, while setUsers swaps the row data, held by reference. A null array gives zero
 * rows.
 */
package app.ui2;

import com.vp.vpserver.server.jsp.UserRightInfo;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.UserInfo;

public class UserTableModel extends AbstractTableModel
{
    private UserInfo[] users;
    private boolean showPermissions;


    public UserTableModel(boolean showPermissions_)
    {
        showPermissions = showPermissions_;
    }

    public void setUsers(UserInfo[] users_)
    {
        users = users_;
    }

    public int getColumnCount()
    {
        // Without permissions the table has only the user name column, so column 1 is never asked
        // for.
        return (showPermissions ? 2 : 1);
    }
    
    public int getRowCount()
    {
        return (users == null ? 0 : users.length);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public Class getColumnClass(int columnIndex)
    {
        return String.class;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // rowIndex must be below getRowCount; a null users array reports zero rows.
        UserInfo userInfo = users[rowIndex];
        switch (columnIndex)
        {
            case 0:
                return userInfo.getName();
            case 1:
                return formatPermissions(userInfo);
            default:
                // Indexes other than 0 and 1 return the user name, like column 0.
                return userInfo.getName();
        }
    }

    /**
     * Left empty because every cell is read-only.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) { }

    public String getColumnName(int columnIndex)
    {
        switch (columnIndex)
        {
            case 0:
                return "User Name";
            case 1:
                return "Permissions";
            default:
                return "User Name";
        }
    }


    /**
     * Joins the keys of enabled rights only, in array order with ", " between them. first changes
     * only when an enabled right is appended, so disabled rights add no separators. For rights
     * read (enabled), write (disabled) and admin (enabled), the result is "read, admin". A null
     * array or one with no enabled rights gives "".
     */
    private static String formatPermissions(UserInfo userInfo)
    {
        StringBuffer echo = new StringBuffer(64);
        UserRightInfo[] rights = userInfo.getRights();
        boolean first = true;
        int count = (rights == null ? 0 : rights.length);
        for (int i = 0; i < count; i++)
        {
            UserRightInfo right = rights[i];
            if (right.isEnable())
            {
                if (!first)
                {
                    echo.append(", ");
                }
                else
                {
                    first = false;
                }
                echo.append(right.getKey());
            }
        }
        return echo.toString();
    }
}
