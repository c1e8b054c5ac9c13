package app.grid2;

import java.awt.event.MouseEvent;

/**
 * Supports mouse interaction in the procedure editor component and reacts to
 * input events occurring above its nodes.
 */

class MouseClickHandler extends MouseInteractionListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new mouse adapter.
     */
    MouseClickHandler(ProcedureCanvas canvas) {
        // Kept to open the overlay on double click.
        super(canvas);
        editor = canvas;
    }
    
    /**
     * @see MouseInteractionListener#confirmRelease(MouseEvent,
     *      boolean)
     */
    @Override
    protected boolean confirmRelease(MouseEvent e, boolean claimed) {
        // A double click on a modifiable model always claims the release, even if the overlay
        // refresh fails.
        if (e.getClickCount() == 2
                && editor.diagram.getModel().canModify()) {
            editor.refreshOverlay();
            claimed = true;
        }
        return claimed;
    }
    
}
