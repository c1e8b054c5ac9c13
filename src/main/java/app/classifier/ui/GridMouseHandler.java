/*
 * Drives the size grid from the mouse. Moving resizes the grid to cover the pointer's cell plus
 * one spare row and column and shows the selection as "rows x columns" in the owner's label.
 * Releasing with a non-empty selection hides the popup and, if a callback is set, reports rows
 * then columns.
 */
package app.classifier.ui;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class GridMouseHandler implements MouseListener, MouseMotionListener {
    final TableSizePopup owner;

    GridMouseHandler(TableSizePopup tableSizePopup) {
        owner = tableSizePopup;
    }

    public void mouseClicked(MouseEvent mouseevent) {
    }

    public void mousePressed(MouseEvent mouseevent) {
    }

    public void mouseReleased(MouseEvent mouseevent) {
        if(owner.grid.getSelectedRows() > 0 && owner.grid.getSelectedColumns() > 0) {
            owner.setVisible(false);
            if(owner.callback != null)
                owner.callback.onSizeChosen(owner.grid.getSelectedRows(), owner.grid.getSelectedColumns());
        }
    }

    public void mouseEntered(MouseEvent mouseevent) {
    }

    public void mouseExited(MouseEvent mouseevent) {
    }

    public void mouseDragged(MouseEvent mouseevent) {
    }

    public void mouseMoved(MouseEvent mouseevent) {
        Dimension defaultCellSize = TableSizePopup.getDefaultCellSize();
        // With cells 20 wide, x = 45 gives 45 / 20 + 1 = 3 columns, so the cell under the pointer
        // counts as selected.
        int columns = mouseevent.getX() / defaultCellSize.width + 1 ;
        int rows = mouseevent.getY() / defaultCellSize.height + 1;
        owner.grid.setGridSize(columns, rows);
        owner.resizeToFit(mouseevent);
        columns = owner.grid.getSelectedColumns();
        rows = owner.grid.getSelectedRows();
        if(columns > 0 && rows > 0)
            owner.sizeLabel.setText(rows + " x " + columns);
    }
}
