/*
 * Starts editing column 2, the links table's editable action column, on the newly selected row so
 * its popup editor opens. A cleared selection, row -1, does nothing.
 */
package diagram.share;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SharedLinkSelectionListener implements ListSelectionListener {

    final SharedLinksTable table;

    SharedLinkSelectionListener (SharedLinksTable table) {
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        int row = table.getSelectedRow();
        if (row >= 0) {
            table.editCellAt(row, 2);
        }
    }
}
