/*
 * When the viewers table selection moves to a row, starts editing view column 5 of that row so the
 * editor installed there opens. A cleared selection, row -1, is ignored.
 */
package diagram.share;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ViewerSelectionListener implements ListSelectionListener {

    final SharedViewersTable table;

    ViewerSelectionListener (SharedViewersTable table) {
        this.table = table;
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
        int row = table.getSelectedRow();
        if (row >= 0) {
            table.editCellAt(row, 5);
        }        
    }    
}
