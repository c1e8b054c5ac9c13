/*
 * Editable table model for a list of rights: column 0 shows each right's key and column 1 its
 * enabled flag. Column 1 is the only editable column. Because it reports Boolean.class, JTable
 * shows and edits it with its default check-box renderer and editor. setValueAt writes the new
 * flag straight into the UserRightInfo object, so getRights returns the same objects with the
 * edits applied. Exceptions are logged rather than thrown.
 */
package app.project.users;

import com.vp.vpserver.server.jsp.UserRightInfo;

import javax.swing.table.AbstractTableModel;

import app.util.Logger;

public class RightsTableModel
    extends AbstractTableModel
{
    public RightsTableModel()
    {
        rights = new UserRightInfo[ 0 ];
    }

    private final String[] columnNames = new String[] { "Operation", "Allowed?" };

    public static final int COLUMN_OPERATION = 0;
    public static final int COLUMN_ALLOWED = 1;

    private UserRightInfo[] rights = null;

    /**
     * Replaces the whole array and refreshes every row.
     */
    public void setRights( UserRightInfo[] rights )
    {
        this.rights = rights;
        fireTableDataChanged();
    }

    public UserRightInfo[] getRights()
    {
        return rights;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return rights.length;
    }

    /**
     * Only the Allowed? column can be edited; operation keys are read-only.
     */
    public boolean isCellEditable( int rowIndex, int columnIndex )
    {
        return columnIndex == COLUMN_ALLOWED;
    }

    /**
     * Casts the value to Boolean, which is what the check-box editor supplies for a Boolean
     * column. Any other column is ignored, and a bad row index or cast is logged.
     */
    public void setValueAt( Object value, int rowIndex, int columnIndex )
    {
        try
        {
            UserRightInfo right = rights[ rowIndex ];

            if ( columnIndex == COLUMN_ALLOWED )
            {
                right.setEnable( (Boolean) value );
            }
        }
        catch ( Throwable t )
        {
            Logger.logException( t );
        }
    }

    /**
     * isEnable's result is returned boxed as a Boolean so the check-box renderer can show it.
     */
    public Object getValueAt( int rowIndex, int columnIndex )
    {
        Object value = null;

        try
        {
            UserRightInfo right = rights[ rowIndex ];

            if ( COLUMN_OPERATION == columnIndex )
            {
                value = right.getKey();
            }
            else if ( COLUMN_ALLOWED == columnIndex )
            {
                value = right.isEnable();
            }
        }
        catch ( Throwable t )
        {
            Logger.logException( t );
        }

        return value;
    }

    /**
     * Any column other than 0 or 1 gets null.
     */
    public Class getColumnClass( int columnIndex )
    {
        Class clazz = null;

        if ( columnIndex == COLUMN_OPERATION )
        {
            clazz = String.class;
        }
        else if ( columnIndex == COLUMN_ALLOWED )
        {
            clazz = Boolean.class;
        }

        return clazz;
    }

    public String getColumnName( int column )
    {
        return columnNames[ column ];
    }
}
