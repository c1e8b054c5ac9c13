package app.table;

import javax.swing.table.AbstractTableModel;

/**
 * The model of a {@link SortableTable}: it keeps the column and direction of the last sort, which
 * subclasses apply to their rows in sortByColumn, and which columns may be sorted and edited.
 */
public abstract class BaseTableModel extends AbstractTableModel {

    private int sortColumn = -1;
    private boolean ascending = true;

    /** Every column sorts unless a subclass says otherwise. */
    public boolean isSortableColumn(int column) {
        return true;
    }

    public boolean isEditableColumn(int column) {
        return false;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return isEditableColumn(column);
    }

    /** Records the sort; subclasses call this first, then reorder their rows. */
    public void sortByColumn(int column, boolean ascending) {
        this.sortColumn = column;
        this.ascending = ascending;
    }

    /** The column of the last sort, or -1. */
    public int getSortColumn() {
        return sortColumn;
    }

    public boolean isAscending() {
        return ascending;
    }
}
