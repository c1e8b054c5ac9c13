/*
 * One leaf row of a history table. It wraps an item and exposes three columns: the item itself,
 * its description and a change-kind icon.
 */
package app.buy;

import com.jidesoft.grid.AbstractExpandableRow;

import java.util.List;

import javax.swing.ImageIcon;

class HistoryRow extends AbstractExpandableRow {
    final HistoryTreeTable owner;
    private ElementPropertyBase item;
    private ImageIcon icon;

    public HistoryRow(HistoryTreeTable tree, ElementPropertyBase item) {
        owner = tree;
        this.item = item;
        // Change kinds A, D and U get the added, deleted and updated icons. Any other kind leaves
        // icon null, so column 2 shows nothing.
        switch (item.getChangeKind()) {
            case 'A':
                icon = RevisionTableBase.ADDED_ICON;
                break;
            case 'D':
                icon = RevisionTableBase.DELETED_ICON;
                break;
            case 'U':
                icon = RevisionTableBase.UPDATED_ICON;
                break;
        }
    }

    public String getKey() {
        return item.getKey();
    }

    /**
     * Rows have no children, so the table stays flat.
     */
    public List<?> getChildren() {
        return null;
    }

    public void setChildren(List<?> list) {

    }

    public Object getValueAt(int i) {
        switch (i) {
            case 0: {
                return item;
            }
            case 1: {
                return item.getDescription();
            }
            case 2:
                return icon;
        }
        // Any column beyond 2 reads as an empty string.
        return "";
    }
}
