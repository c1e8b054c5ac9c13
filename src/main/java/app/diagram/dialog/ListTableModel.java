/*
 * Presents a ListModel as a read-only table with one column, in which row i is list element i. It
 * reads the list on each call rather than copying it. The constructor registers it as a list
 * listener, so insertions, removals and content changes in the list become the matching table
 * events.
 */
package app.diagram.dialog;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/**
 * Adapts a list model to allow display of the list as a table.
 */
class ListTableModel extends AbstractTableModel implements ListDataListener {

    private final ListModel model;

    @Override
    public int getRowCount() {
        return model.getSize();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The column index is ignored because there is only one column.
        return model.getElementAt(rowIndex);
    }

    @Override
    public String getColumnName(int column) {
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public ListTableModel(final ListModel model) {
        // The list is kept by reference, so every later change in it shows through getRowCount and
        // getValueAt.
        this.model = model;

        // Listen to changes.
        model.addListDataListener(this);
    }

    @Override
    public void intervalAdded(ListDataEvent e) {
        // List interval indices and table row arguments are both inclusive at each end, so they
        // pass straight through; contentsChanged carries no usable row range, so the whole table
        // is refreshed instead.
        fireTableRowsInserted(e.getIndex0(), e.getIndex1());
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
        fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
        fireTableDataChanged();
    }
}
