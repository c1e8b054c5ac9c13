// Stand-in for the commercial JIDE grid's TreeTableModel (no registry serves it): a table model over
// a tree of rows, whose table rows are the top rows and the children of each expanded row, in order.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class TreeTableModel<T extends Row> extends AbstractTableModel {

    private List<T> originalRows;
    private final List<Row> rows = new ArrayList<>();

    protected TreeTableModel() {
    }

    protected TreeTableModel(List<? extends T> rows) {
        setOriginalRows(rows);
    }

    public List<T> getOriginalRows() {
        return originalRows;
    }

    @SuppressWarnings("unchecked")
    public void setOriginalRows(List<? extends T> rows) {
        originalRows = rows == null ? null : new ArrayList<>(rows);
        if (originalRows != null) {
            for (T r : originalRows) {
                r.setParent(null);
            }
        }
        flattenRows();
    }

    public void addRow(T row) {
        if (originalRows == null) {
            originalRows = new ArrayList<>();
        }
        originalRows.add(row);
        refresh();
    }

    public void removeRow(T row) {
        if (originalRows != null && originalRows.remove(row)) {
            refresh();
        }
    }

    public void clear() {
        setOriginalRows(null);
    }

    /** Rebuilds the table rows from the tree, as the rows are now expanded. */
    public void refresh() {
        flattenRows();
    }

    protected void flattenRows() {
        rows.clear();
        if (originalRows != null) {
            for (T r : originalRows) {
                flatten(r);
            }
        }
        fireTableDataChanged();
    }

    private void flatten(Row row) {
        rows.add(row);
        List<?> children = row.getChildren();
        if (row.isExpanded() && children != null) {
            for (Object c : children) {
                flatten((Row) c);
            }
        }
    }

    public Row getRowAt(int index) {
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    public int getRowIndex(Row row) {
        return rows.indexOf(row);
    }

    public List<Row> getRows() {
        return new ArrayList<>(rows);
    }

    /** The table's rows if visibleOnly, else every row of the tree, expanded or not, in tree order. */
    public List<Row> getRows(boolean visibleOnly) {
        if (visibleOnly) {
            return getRows();
        }
        List<Row> all = new ArrayList<>();
        if (originalRows != null) {
            for (T r : originalRows) {
                collect(r, all);
            }
        }
        return all;
    }

    private static void collect(Row row, List<Row> out) {
        out.add(row);
        if (row.getChildren() != null) {
            for (Object c : row.getChildren()) {
                collect((Row) c, out);
            }
        }
    }

    /** Removes the row at this table index, with its children, from the tree. */
    public void removeRow(int index) {
        Row row = getRowAt(index);
        if (row == null) {
            return;
        }
        Row parent = row.getParent();
        if (parent instanceof AbstractExpandableRow) {
            ((AbstractExpandableRow) parent).removeChild(row);
        } else if (originalRows != null) {
            originalRows.remove(row);
        }
        flattenRows();
    }

    public void expandRow(Row row, boolean expanded) {
        if (row.isExpanded() != expanded) {
            row.setExpanded(expanded);
            flattenRows();
        }
    }

    public void expandAll(boolean expanded) {
        if (originalRows != null) {
            for (T r : originalRows) {
                expandTree(r, expanded);
            }
        }
        flattenRows();
    }

    private static void expandTree(Row row, boolean expanded) {
        List<?> children = row.getChildren();
        if (children != null && !children.isEmpty()) {
            row.setExpanded(expanded);
            for (Object c : children) {
                expandTree((Row) c, expanded);
            }
        }
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        return row == null ? null : row.getValueAt(columnIndex);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        if (row != null) {
            row.setValueAt(value, columnIndex);
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        return row != null && row.isCellEditable(columnIndex);
    }
}
