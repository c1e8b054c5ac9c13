package app.grid2;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

/**
 * Cleans up after the procedure editor has acted as a drag and drop source.
 */

class DragSourceEndHandler extends DragSourceAdapter {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new drag source end handler.
     */
    DragSourceEndHandler(ProcedureCanvas canvas) {
        // Kept to clear the insertion marker once a drag ends.
        editor = canvas;
    }
    
    /**
     * @see DragSourceAdapter#dragDropEnd(DragSourceDropEvent)
     */
    @Override
    public void dragDropEnd(DragSourceDropEvent event) {
        // The shared flag is reset on every drag end, dropped or not, so the next gesture starts
        // fresh.
        ProcedureCanvas.dragInProgress = false;
        // Removes the insertion marker left from the drag.
        editor.clearInsertionPoint();
    }
    
}
