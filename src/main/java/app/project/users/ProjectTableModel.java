/*
 * Table model with one ProjectUser per row. Column 0 holds the user, and each further column holds
 * one right from ProjectRights.RIGHTS, whose name is also the key used to read and set that right
 * on the user. Edits keep the rule that the update right implies the read right. Any failure while
 * reading or writing a cell is logged instead of thrown.
 */
package app.project.users;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import app.checkin.serial.ProjectUser;
import app.util.Logger;

public class ProjectTableModel extends AbstractTableModel {

    /**
     * Must stay 0, since the constructor puts "User Name" at index 0.
     */
    public static int USER_NAME_COLUMN = 0;

    private final String[] columnNames;

    public String getColumnName(int col) {
        return columnNames[col];
    }

    /**
     * Kept by reference; rows are read from it on every call.
     */
    private ArrayList projects = null;

    /**
     * With the current rights the columns are "User Name", "Read project" and "Update project".
     */
    public ProjectTableModel(ArrayList aProjects) {
        this.projects = aProjects;
        String[] rights = ProjectRights.RIGHTS;
        columnNames = new String[rights.length + 1];
        columnNames[0] = "User Name";
        for (int i = 0, I = rights.length; i < I; ++i) {
            columnNames[i + 1] = rights[i];
        }
    }

    /*
     * JTable uses this method to determine the default renderer/ editor for
     * each cell. If we didn't implement this method, then the last column would
     * contain text ("true"/"false"), rather than a check box.
     */
    public Class getColumnClass(int c) {
        Object o = null;
        return USER_NAME_COLUMN == c ? String.class : Boolean.class;
    }

    /**
     * Example: ticking "Update project" for a user without read access also turns on "Read
     * project", and clearing "Read project" also clears "Update project"; the row is then redrawn.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == USER_NAME_COLUMN) { // can't edit user name
            return;
        }
        // A bad row index or a non-Boolean value is logged, and the edit is dropped.
        try {
            ProjectUser user = (ProjectUser) projects.get(rowIndex);
            String right = null;
            right = columnNames[columnIndex];

            boolean b = ((Boolean) aValue).booleanValue();
            user.setRight(right, b);
            if (ProjectRights.UPDATE_PROJECT.equals(right)) {
                if (b && !user.isRightEnabled(ProjectRights.READ_PROJECT)) {
                    user.setRight(ProjectRights.READ_PROJECT, true);
                    fireTableRowsUpdated(rowIndex, rowIndex);
                }
            } else if (ProjectRights.READ_PROJECT.equals(right)) {
                if (!b && user.isRightEnabled(ProjectRights.UPDATE_PROJECT)) {
                    user.setRight(ProjectRights.UPDATE_PROJECT, false);
                    fireTableRowsUpdated(rowIndex, rowIndex);
                }
                fireTableRowsUpdated(rowIndex, rowIndex);
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // can't edit user name
        return (columnIndex == USER_NAME_COLUMN) ? false : true;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return projects.size();
    }

    /**
     * Column 0 yields the ProjectUser itself, so a renderer can read its rights; on any error null
     * is returned.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object o = null;
        try {
            ProjectUser user = (ProjectUser) projects.get(rowIndex);
            if (USER_NAME_COLUMN == columnIndex) {
                o = user;
            } else {
                String right = null;
                right = columnNames[columnIndex];
                o = Boolean.valueOf(user.isRightEnabled(right));
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return o;
    }
}
