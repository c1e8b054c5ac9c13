package app.grid2;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

/**
 * Reacts to drag operations and triggers the procedure drop handling when the
 * editor acts as a drop target.
 */

class DropTargetHandler extends DropTargetAdapter {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * States whether the entire drop gesture should be rejected.
     */
    private boolean dropSuppressed;
    
    /**
     * The flag signals that the drag-over event should be ignored because the
     * drag operation has been rejected when it entered the editor.
     */
    private boolean dragRejected;
    
    /**
     * Creates a new drop target handler.
     */
    DropTargetHandler(ProcedureCanvas canvas) {
        // Kept to forward drag-over and drop handling.
        editor = canvas;
    }
    
    /**
     * Invoked when the drop occurs.
     */
    public void drop(DropTargetDropEvent event) {
        // dropSuppressed is never set in this class, so every drop currently reaches the editor.
        if (!dropSuppressed) {
            editor.handleDrop(event);
        }
    }
    
    /**
     * @see DropTargetAdapter#dragOver(DropTargetDragEvent)
     */
    @Override
    public void dragOver(DropTargetDragEvent e) {
        // dragRejected is set on entry, so a drag refused there gets no drag-over handling.
        if (!dragRejected) {
            editor.handleDragOver(e);
        }
    }
    
    /**
     * @see DropTargetAdapter#dragEnter(DropTargetDragEvent)
     */
    @Override
    public void dragEnter(DropTargetDragEvent e) {
        // Reset on each entry so an earlier rejection does not carry over.
        dragRejected = false;
        if (editor.canAcceptDrag(e)) {
            // Accepts with the user's chosen action unchanged.
            e.acceptDrag(e.getDropAction());
        }
        else {
            e.rejectDrag();
            dragRejected = true;
        }
    }
    
    /**
     * @see DropTargetAdapter#dragExit(DropTargetEvent)
     */
    @Override
    public void dragExit(DropTargetEvent e) {
        // Leaving clears the marker and repaints so no stale insertion line stays drawn.
        editor.clearInsertionPoint();
        editor.repaint();
    }
    
}
