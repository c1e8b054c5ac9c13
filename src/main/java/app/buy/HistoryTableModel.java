/*
 * Table model for a history list, with one HistoryRow per item added in list order, so a row index
 * is also an index into getItems. Column 0 holds the item itself and is the only editable column.
 */
package app.buy;

import com.jidesoft.grid.TreeTableModel;

import java.util.List;

import javax.swing.ImageIcon;

import app.filter.ElementFilter;
import app.i18n.LanguageManager;

class HistoryTableModel extends TreeTableModel {
    final HistoryTreeTable owner;

    private final String[] columnNames = {
            LanguageManager.getInstance().translate("Name"),
            LanguageManager.getInstance().translate("Description"), ""};
    private List<ElementPropertyBase> items;



    /**
     * diffs is an untyped list. Each element is cast to ElementPropertyBase while iterating, so an
     * element of any other type fails here.
     */
    public HistoryTableModel(HistoryTreeTable history, List diffs) {
        owner = history;
        this.items = diffs;
        for (ElementPropertyBase diff : items) {
            HistoryRow row = new HistoryRow(owner, diff);
            addRow(row);
        }
    }

    public List<ElementPropertyBase> getItems() {
        return items;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Reporting ElementPropertyBase lets the renderer and editor registered for that
                // class in HistoryTreeTable handle column 0.
                return ElementPropertyBase.class;
            case 2:
                return ImageIcon.class;

        }
        return String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {

        if (columnIndex == 0) {
            ElementPropertyBase diff = items.get(rowIndex);
            // Deleted items are always editable; updated items are editable only when
            // ElementFilter supports their type. Editing is what shows the history button.
            return diff.getChangeKind() == 'D' || (diff.getChangeKind() == 'U' && ElementFilter.isSupported(diff.getType()));
        }
        return false;
    }
}
