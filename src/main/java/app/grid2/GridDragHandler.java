/*
 * Installed by GridMouseHandler after a press on empty space. After MouseTracker has seen each
 * drag, it forwards the drag to the grid's view with coordinates converted into the view.
 */
package app.grid2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

import app.input.MouseTracker;

class GridDragHandler
    extends MouseMotionAdapter {
    final GridMouseHandler mouseHandler;

    GridDragHandler(GridMouseHandler handler) {
        mouseHandler = handler;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        MouseTracker.onDragged(e);

        // A consumed event stops here and is not forwarded to the view.
        if (e != null && e.isConsumed()) {
            return;
        }

        mouseHandler.grid.view.dispatchEvent( SwingUtilities.
                                 convertMouseEvent(mouseHandler.grid, e, mouseHandler.grid.view));
    }
}
