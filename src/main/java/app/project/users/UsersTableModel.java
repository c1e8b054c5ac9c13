/*
 * Table model for an array of UserInfo objects with two columns: the user object itself, and a
 * comma-separated list of the keys of the user's enabled rights. The array is replaced as a whole
 * through setUsers, which fires a full data change. Rows are looked up by index through getUser or
 * by id through indexOfUser. Errors while reading a row are logged, and the cell is then empty.
 */
package app.project.users;

import com.vp.vpserver.server.jsp.UserRightInfo;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.UserInfo;
import app.util.Logger;

public class UsersTableModel
    extends AbstractTableModel
{
    private final String[] columnNames = new String[] { "User Name", "Permissions" };

    public static final int COLUMN_USER = 0;
    public static final int COLUMN_PERMISSIONS = 1;

    private UserInfo[] users = null;

    /**
     * A null argument becomes an empty array, so getRowCount always has an array to measure.
     */
    public void setUsers( UserInfo[] users )
    {
        this.users = ( users == null ? new UserInfo[ 0 ] : users );
        fireTableDataChanged();
    }

    /**
     * An index outside the array is caught and logged, and null is returned.
     */
    public UserInfo getUser( int rowIndex )
    {
        UserInfo user = null;
        try
        {
            user = users [ rowIndex ];
        }
        catch ( Throwable t )
        {
            Logger.logException( t );
        }

        return user;
    }

    /**
     * Linear search for the first user whose getId equals userId. It returns -1 for a null id or
     * when nothing matches.
     */
    public int indexOfUser( String userId )
    {
        int idx = -1;

        if ( userId != null && users != null )
        {
            int size = users.length;
            for ( int i = 0; idx == -1 && i < size; i++ )
            {
                if ( userId.equals ( users[ i ].getId() ) )
                {
                    idx = i;
                }
            }
        }

        return idx;
    }

    public UsersTableModel()
    {
        users = new UserInfo[ 0 ];
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return users.length;
    }

    /**
     * Column 0 returns the UserInfo object itself and leaves its display to the renderer. Column 1
     * appends each enabled right's key followed by ", " and then cuts the last two characters.
     * Example: read (on), write (off) and admin (on) build "read, admin, " and return "read,
     * admin". A null rights array, an empty one, or one with nothing enabled gives null.
     */
    public Object getValueAt( int rowIndex, int columnIndex )
    {
        Object value = null;

        try
        {
            UserInfo user = users[ rowIndex ];

            if ( columnIndex == COLUMN_USER )
            {
                value = user;
            }
            else if ( columnIndex == COLUMN_PERMISSIONS )
            {
                UserRightInfo[] rights = user.getRights();
                if ( rights != null )
                {
                    int count = rights.length;
                    if ( count > 0 )
                    {
                        StringBuffer buffer = new StringBuffer();
                        for ( int i = 0; i < count; i++ )
                        {
                            UserRightInfo right = rights[ i ];
                            if ( right.isEnable() )
                            {
                                buffer.append( right.getKey() ).append( ", " );
                            }
                        }

                        int length = buffer.length();
                        if ( length > 0 )
                        {
                            value = buffer.substring( 0, length - 2 );
                        }
                    }
                }
            }
        }
        catch ( Throwable t )
        {
            Logger.logException( t );
        }

        return value;
    }

    /**
     * Only the permissions column declares String; every other column index gets null.
     */
    public Class getColumnClass( int columnIndex )
    {
        Class clazz = null;

        if ( COLUMN_PERMISSIONS == columnIndex )
        {
            clazz = String.class;
        }

        return clazz;
    }

    public String getColumnName( int column )
    {
        return columnNames [ column ];
    }
}
