// Stand-in for the commercial JIDE grid's SortableTreeTableModel (no registry serves it): shows the
// rows of a tree table model sorted by one column, each row's children kept right below it and
// sorted among themselves.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SortableTreeTableModel extends AbstractTableModel implements ISortableTableModel {

    private final TableModel model;
    private final Set<Integer> unsortable = new HashSet<>();
    private int sortColumn = -1;
    private boolean ascending = true;
    private int[] view = new int[0];

    public SortableTreeTableModel(TableModel model) {
        this.model = model;
        model.addTableModelListener(e -> {
            resort();
            fireTableDataChanged();
        });
        resort();
    }

    public TableModel getActualModel() {
        return model;
    }

    public boolean isColumnSortable(int column) {
        return !unsortable.contains(column);
    }

    public void setColumnSortable(int column, boolean sortable) {
        if (sortable) {
            unsortable.remove(column);
        } else {
            unsortable.add(column);
        }
    }

    public void sortColumn(int column) {
        if (!isColumnSortable(column)) {
            return;
        }
        ascending = column != sortColumn || !ascending;
        sortColumn = column;
        resort();
        fireTableDataChanged();
    }

    public int getActualRowAt(int row) {
        return row >= 0 && row < view.length ? view[row] : -1;
    }

    private void resort() {
        int n = model.getRowCount();
        view = new int[n];
        for (int i = 0; i < n; i++) {
            view[i] = i;
        }
        if (sortColumn < 0 || !(model instanceof TreeTableModel)) {
            return;
        }
        TreeTableModel<?> tree = (TreeTableModel<?>) model;
        Map<Row, List<Integer>> byParent = new HashMap<>();
        for (int i = 0; i < n; i++) {
            byParent.computeIfAbsent(tree.getRowAt(i).getParent(), k -> new ArrayList<>()).add(i);
        }
        Comparator<Integer> cmp = (a, b) -> compare(model.getValueAt(a, sortColumn), model.getValueAt(b, sortColumn));
        if (!ascending) {
            cmp = cmp.reversed();
        }
        for (List<Integer> siblings : byParent.values()) {
            siblings.sort(cmp);
        }
        List<Integer> out = new ArrayList<>();
        addSorted(tree, byParent, null, out);
        for (int i = 0; i < out.size(); i++) {
            view[i] = out.get(i);
        }
    }

    private void addSorted(TreeTableModel<?> tree, Map<Row, List<Integer>> byParent, Row parent, List<Integer> out) {
        List<Integer> siblings = byParent.get(parent);
        if (siblings == null) {
            return;
        }
        for (int i : siblings) {
            out.add(i);
            addSorted(tree, byParent, tree.getRowAt(i), out);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    @Override
    public int getRowCount() {
        return view.length;
    }

    @Override
    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return model.getValueAt(getActualRowAt(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, getActualRowAt(row), column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(getActualRowAt(row), column);
    }
}
