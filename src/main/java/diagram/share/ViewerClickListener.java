/*
 * Starts editing a viewers table cell when a click lands in view column 1. Clicks in other
 * columns, or below the last row where rowAtPoint returns -1, are ignored.
 */
package diagram.share;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewerClickListener extends MouseAdapter {

    final SharedViewersTable table;

    ViewerClickListener(SharedViewersTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int col = table.columnAtPoint(e.getPoint());
        if (col == 1) {
            int row = table.rowAtPoint(e.getPoint());
            if (row >= 0 && row < table.getRowCount()) {
                table.editCellAt(row, col);
            }
        }
    }
}
