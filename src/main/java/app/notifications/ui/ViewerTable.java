/*
 * Table for one viewer's diagrams that asks its DiagramTableModel for a tooltip for the cell under
 * the mouse. It returns null when the point is outside every cell or when the model has no tooltip
 * there.
 */
package app.notifications.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

class ViewerTable extends JTable {

    final ViewerRow owner;
    
    ViewerTable(ViewerRow owner) {
        this.owner = owner;
    }
    
    @Override
    public String getToolTipText(MouseEvent e) {
        String tip = null;
        java.awt.Point p = e.getPoint();
        int col = columnAtPoint(p);
        // columnAtPoint and rowAtPoint return -1 outside the cells, so both are checked first. The
        // cast requires the model to be a DiagramTableModel.
        if( col >= 0 ) {
            int row = rowAtPoint(p);
            if( row >= 0 ) {
                DiagramTableModel tableModel = (DiagramTableModel)getModel();
                tip = tableModel.getTooltipAt(row, col);
            }
        }
        return tip;
    }
}
