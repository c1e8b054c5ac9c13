/*
 * A read-only table model with one row per ProjectStruct and two string columns: the project name
 * and its user names. The array passed to setProjects is held by reference and read on every call,
 * so getRowCount and getValueAt follow it. A null array gives zero rows.
 */
package app.ui2;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ProjectUser;

public class ProjectTableModel extends AbstractTableModel
{
    private ProjectStruct[] projects;


    public void setProjects(ProjectStruct[] projects_)
    {
        projects = projects_;
    }

    public int getColumnCount()
    {
        // Fixed at two: the name column and the users column.
        return 2;
    }
    
    public int getRowCount()
    {
        return (projects == null ? 0 : projects.length);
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
        // rowIndex must be below getRowCount; with a null array there are no rows, so the table
        // should never ask.
        ProjectStruct projectStruct = projects[rowIndex];
        switch (columnIndex)
        {
            case 0:
                return projectStruct.getName();
            case 1:
                return formatUsers(projectStruct);
            // Any column other than 0 or 1 falls back to the project name, the same as column 0.
            default:
                return projectStruct.getName();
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
                return "Project Name";
            case 1:
                return "Project Users";
            default:
                return "Project Name";
        }
    }


    /**
     * Joins the names of the project's users in array order with ", " between them, using first so
     * no separator goes before the first name. For users with names A and B the result is "A, B";
     * a null or empty users array gives "".
     */
    private static String formatUsers(ProjectStruct projectStruct)
    {
        StringBuffer echo = new StringBuffer(64);
        ProjectUser[] users = projectStruct.getUsers();
        boolean first = true;
        int count = (users == null ? 0 : users.length);
        for (int i = 0; i < count; i++)
        {
            ProjectUser user = users[i];
            if (!first)
            {
                echo.append(", ");
            }
            else
            {
                first = false;
            }
            echo.append(user.getUserInfo().getName());
        }
        return echo.toString();
    }
}
