package app.grid2;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Triggers cell layout recalculation in response to component size and
 * position changes.
 */

class RepaintOnResizeListener implements ComponentListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a resize and move listener.
     */
    RepaintOnResizeListener(ProcedureCanvas canvas) {
        // Kept to invalidate cached geometry.
        editor = canvas;
    }
    
    /**
     * @see ComponentListener#componentHidden(ComponentEvent)
     */
    public void componentHidden(ComponentEvent e) {}
    
    /**
     * @see ComponentListener#componentMoved(ComponentEvent)
     */
    public void componentMoved(ComponentEvent e) {
        // Cell bounds depend on position and size, so they are invalidated before the repaint.
        editor.invalidateLayout();
        editor.repaint();
    }
    
    /**
     * @see ComponentListener#componentResized(ComponentEvent)
     */
    public void componentResized(ComponentEvent e) {
        editor.invalidateLayout();
        editor.repaint();
    }
    
    /**
     * @see ComponentListener#componentShown(ComponentEvent)
     */
    public void componentShown(ComponentEvent e) {
        // A component shown again gets a fresh layout as well.
        editor.invalidateLayout();
        editor.repaint();
    }
    
}
