/*
 * Shows a list as a one-column table in which every row's value is the list element itself,
 * whatever the column. The list is used as given rather than copied.
 */
package app.notify;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

@SuppressWarnings("serial")
class ObjectListModel extends AbstractTableModel
{
    public ObjectListModel(ArrayList<Object> objects)
    {
        super();
        this.rows = objects;
    }

    public int getRowCount()
    {
        return rows.size();
    }

    public int getColumnCount()
    {
        return 1;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        return rows.get(rowIndex);
    }

    private ArrayList<Object> rows;
}
