package app.classifier.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.tree.TreeItem;

/**
 * The rows of a classifier page's table: one item a classifier, shown by its label and icon, in
 * the order the page keeps them.
 */
class ClassifierRowModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    final ClassifierPanel owner;

    private final List<TreeItem> rows = new ArrayList<TreeItem>();

    ClassifierRowModel(ClassifierPanel owner) {
        this.owner = owner;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return LanguageManager.getInstance().translate("Classifier");
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row);
    }

    TreeItem getRow(int row) {
        return rows.get(row);
    }

    void addRow(TreeItem item) {
        rows.add(item);
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    void removeRow(int row) {
        rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    void clearRows() {
        rows.clear();
        fireTableDataChanged();
    }
}
