// Stand-in for the commercial JIDE grid's TreeTable (no registry serves it): a JTable over a
// TreeTableModel whose cells are edited and drawn by what CellEditorManager and CellRendererManager
// hold for the row's cell class and editor context, and whose first column is indented by depth and marks expandable rows with +/-; a click
// on the mark expands or collapses the row. Its model is wrapped by createSortableTableModel, and a
// click on a sortable column header sorts by that column.
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class TreeTable extends JTable {

    private static final int INDENT = 12;

    private boolean showsRootHandles = true;
    private boolean showTreeLines = true;
    private boolean showSortOrderNumber = true;

    public TreeTable() {
        this(null);
    }

    public TreeTable(TableModel model) {
        if (model != null) {
            setModel(model);
        }
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (row < 0 || convertColumnIndexToModel(column) != 0) {
                    return;
                }
                Row r = getRowAt(row);
                Rectangle cell = getCellRect(row, column, false);
                if (isExpandable(r) && hasHandle(r) && e.getX() - cell.x < (getLevel(r) + 1) * INDENT) {
                    expandRow(row, !r.isExpanded());
                }
            }
        });
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int column = columnAtPoint(e.getPoint());
                if (column >= 0 && getModel() instanceof ISortableTableModel) {
                    ((ISortableTableModel) getModel()).sortColumn(convertColumnIndexToModel(column));
                }
            }
        });
    }

    @Override
    public void setModel(TableModel model) {
        super.setModel(model instanceof TreeTableModel ? createSortableTableModel(model) : model);
    }

    /** Sets the model as it is, with no sorting wrapper. */
    protected void setModelUnwrapped(TableModel model) {
        super.setModel(model);
    }

    protected ISortableTableModel createSortableTableModel(TableModel tableModel) {
        return new SortableTreeTableModel(tableModel);
    }

    /** The tree model under any sorting wrapper; null if the table holds another kind of model. */
    public TreeTableModel<?> getTreeTableModel() {
        TableModel m = getModel();
        if (m instanceof ISortableTableModel) {
            m = ((ISortableTableModel) m).getActualModel();
        }
        return m instanceof TreeTableModel ? (TreeTableModel<?>) m : null;
    }

    /** The tree model's row index shown at this table row. */
    public int getActualRowAt(int row) {
        TableModel m = getModel();
        return m instanceof ISortableTableModel ? ((ISortableTableModel) m).getActualRowAt(row) : row;
    }

    /** The table row that shows the tree model's row at this index; -1 if none does. */
    public int getSortedRowAt(int modelRow) {
        for (int i = 0; i < getRowCount(); i++) {
            if (getActualRowAt(i) == modelRow) {
                return i;
            }
        }
        return -1;
    }

    private int toModelRow(int row) {
        return getActualRowAt(row);
    }

    public void setSelectedRow(Row row) {
        setSelectedRows(new Row[] {row});
    }

    /** Selects the table rows that show these rows, and only them. */
    public void setSelectedRows(Row[] rows) {
        clearSelection();
        for (Row r : rows) {
            int i = getRowIndex(r);
            if (i >= 0) {
                getSelectionModel().addSelectionInterval(i, i);
            }
        }
    }

    private boolean hasHandle(Row r) {
        return showsRootHandles || r.getParent() != null;
    }

    /** Whether top rows show their +/- mark too. */
    public void setShowsRootHandles(boolean show) {
        showsRootHandles = show;
        repaint();
    }

    public boolean isShowTreeLines() {
        return showTreeLines;
    }

    public void setShowTreeLines(boolean show) {
        showTreeLines = show;
    }

    public boolean isShowSortOrderNumber() {
        return showSortOrderNumber;
    }

    public void setShowSortOrderNumber(boolean show) {
        showSortOrderNumber = show;
    }

    public Row getRowAt(int row) {
        TreeTableModel<?> m = getTreeTableModel();
        return m == null ? null : m.getRowAt(toModelRow(row));
    }

    public int getRowIndex(Row row) {
        TreeTableModel<?> m = getTreeTableModel();
        if (m == null) {
            return -1;
        }
        return getSortedRowAt(m.getRowIndex(row));
    }

    public void expandRow(int row, boolean expanded) {
        Row r = getRowAt(row);
        if (r != null && isExpandable(r)) {
            getTreeTableModel().expandRow(r, expanded);
        }
    }

    public void expandAll() {
        if (getTreeTableModel() != null) {
            getTreeTableModel().expandAll(true);
        }
    }

    public void collapseAll() {
        if (getTreeTableModel() != null) {
            getTreeTableModel().expandAll(false);
        }
    }

    /** The bounds of the cell under this point; null if none is there. */
    public Rectangle getCellRect(Point point) {
        int row = rowAtPoint(point);
        int column = columnAtPoint(point);
        return row < 0 || column < 0 ? null : getCellRect(row, column, false);
    }

    private static boolean isExpandable(Row r) {
        List<?> children = r == null ? null : r.getChildren();
        return children != null && !children.isEmpty();
    }

    private static int getLevel(Row r) {
        int level = 0;
        for (Row p = r.getParent(); p != null; p = p.getParent()) {
            level++;
        }
        return level;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        Row r = getRowAt(row);
        Class<?> cellClass = r == null ? null : r.getCellClassAt(convertColumnIndexToModel(column));
        if (cellClass != null) {
            CellEditor editor = CellEditorManager.getEditor(cellClass, r.getEditorContextAt(convertColumnIndexToModel(column)));
            if (editor instanceof TableCellEditor) {
                return (TableCellEditor) editor;
            }
        }
        return super.getCellEditor(row, column);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        Row r = getRowAt(row);
        Class<?> cellClass = r == null ? null : r.getCellClassAt(convertColumnIndexToModel(column));
        if (cellClass != null) {
            TableCellRenderer renderer = CellRendererManager.getRenderer(cellClass, r.getEditorContextAt(convertColumnIndexToModel(column)));
            if (renderer != null) {
                return renderer;
            }
        }
        return super.getCellRenderer(row, column);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        Row r = getRowAt(row);
        if (r != null && convertColumnIndexToModel(column) == 0 && c instanceof JComponent) {
            int indent = getLevel(r) * INDENT;
            ((JComponent) c).setBorder(BorderFactory.createEmptyBorder(0, indent, 0, 0));
            if (c instanceof javax.swing.JLabel && isExpandable(r) && hasHandle(r)) {
                javax.swing.JLabel label = (javax.swing.JLabel) c;
                label.setText((r.isExpanded() ? "- " : "+ ") + label.getText());
            }
        }
        return c;
    }
}
