/*
 * Table model over an array of share links with three columns: the link object, a URL built from
 * the server base URL and the share code, and the link again for the editable action column.
 * setLinks replaces the array and removeLink shrinks it by one; each fires the matching table
 * event. Until setLinks is first called the model has no rows.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaShareLink;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;

class SharedLinksTableModel extends AbstractTableModel {

    private static final String[] columnNames = {"Shared by", "Links", ""}; //NOI18N
    private TWKSelriTiaShareLink[] links;
    private TeamworkManager context;

    public SharedLinksTableModel(TeamworkManager context) {
        this.context = context;
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        // Headers are translated on every call, so getColumn lookups by name must use the
        // translated text; column 2's empty name is passed through too.
        return LanguageManager.getInstance().translate(columnNames[column]);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return TWKSelriTiaShareLink.class;
            case 1:
                return String.class;
            case 2:
                return TWKSelriTiaShareLink.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    @Override
    public int getRowCount() {
        // A null array, before any load, reports zero rows, so getValueAt is never asked for a
        // row.
        return links == null ? 0 : links.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TWKSelriTiaShareLink item = links[rowIndex];
        switch (columnIndex) {
            case 0:
                return item;
            case 1:
                String baseUrl = context.getTrackingData().getBaseUrl();
                String shareCode = item.getShareCode();
                // For a base URL B and share code C this yields B/selritia.jsp#share=C, rebuilt on
                // every call from the current base URL.
                String url = baseUrl + "/selritia.jsp" + "#share=" + shareCode; //NOI18N
                return url;
            case 2:
                return item;
        }
        // Reached only for a column index above 2, which getColumnCount never reports.
        return "";
    }

    public void setLinks(TWKSelriTiaShareLink[] links) {
        this.links = links;
        fireTableDataChanged();
    }

    public void removeLink(int row) {
        // Example with 4 links and row 1: index 0 is copied, then indices 2 and 3 move to 1 and 2,
        // leaving 3 links. For the last row the second copy is skipped. row must be a valid index.
        TWKSelriTiaShareLink[] items = new TWKSelriTiaShareLink[links.length - 1];
        System.arraycopy(links, 0, items, 0, row);
        if (row < links.length - 1) {
            System.arraycopy(links, row + 1, items, row, links.length - row - 1);
        }
        links = items;
        fireTableRowsDeleted(row, row);
    }
}
