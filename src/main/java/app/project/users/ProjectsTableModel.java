/*
 * Table model with two columns for an array of project structures: the project name, and a
 * comma-separated list of its users' names ordered by BranchNameComparator. setProjects swaps in a
 * new array and fires a full refresh, while getProject and indexOfProject map between rows and
 * projects. Exceptions while reading cells are logged, and the cell is then empty.
 */
package app.project.users;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ProjectUser;
import app.util.Logger;

public class ProjectsTableModel
    extends AbstractTableModel
{
    private final String[] columnNames = { "Project Name", "Project Users" };

    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_USERS = 1;

    /**
     * Never null: the constructor and setProjects both substitute an empty array, so getRowCount
     * can read its length.
     */
    private ProjectStruct[] projects = null;

    /**
     * A null argument becomes an empty table rather than a null array.
     */
    public void setProjects( ProjectStruct[] projects )
    {
        this.projects = ( projects == null ? new ProjectStruct[ 0 ] : projects );
        fireTableDataChanged();
    }

    /**
     * An index outside the array is caught and logged, and null is returned instead of an
     * exception.
     */
    public ProjectStruct getProject( int rowIndex )
    {
        ProjectStruct project = null;
        try
        {
            project = this.projects[ rowIndex ];
        }
        catch ( Throwable t )
        {
            Logger.logException( t );
        }

        return project;
    }

    /**
     * Linear search for the first project whose id equals projectId. It returns -1 for a null id
     * or when nothing matches.
     */
    public int indexOfProject( String projectId )
    {
        int idx = -1;

        if ( ( projectId != null ) && ( this.projects != null ) )
        {
            int size = this.projects.length;
            for ( int i = 0; ( idx == -1 ) && ( i < size ); i++ )
            {
                if ( projectId.equals ( this.projects[ i ].getId() ) )
                {
                    idx = i;
                }
            }
        }

        return idx;
    }

    public ProjectsTableModel()
    {
        this.projects = new ProjectStruct[ 0 ];
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return this.projects.length;
    }

    /**
     * Built with this model, and used only to order a project's users before their names are
     * joined.
     */
    private Comparator comparator = new BranchNameComparator( this );

    /**
     * The users column sorts, in place, the array that getUsers returns, then joins the names with
     * ", ". Example: users sorted to Ann and Bob give "Ann, Bob". A null or empty users array
     * gives null, as does any column index other than 0 or 1.
     */
    public Object getValueAt( int rowIndex, int columnIndex )
    {
        Object value = null;

        try
        {
            ProjectStruct project = this.projects[ rowIndex ];
            if ( columnIndex == COLUMN_NAME )
            {
                value = project.getName();
            }
            else if ( columnIndex == COLUMN_USERS )
            {
                ProjectUser[] users = project.getUsers();
                if ( users != null )
                {
                    int count = users.length;
                    if ( count > 0 )
                    {
                        Arrays.sort( users, this.comparator );

                        StringBuffer buffer = new StringBuffer(
                            users[ 0 ].getUserInfo().getName() );
                        for ( int i = 1 ; i < count ; i++ )
                        {
                            buffer.append( ", " ).append(
                                users[ i ].getUserInfo().getName() );
                        }
                        value = buffer.toString();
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
     * Every column is declared as String.
     */
    public Class getColumnClass( int columnIndex )
    {
        return String.class;
    }

    public String getColumnName( int column )
    {
        return this.columnNames[ column ];
    }
}
