package app.grid2;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.dialog.DialogWindow;

/**
 * Clears the item selection when the user focus leaves the editor panel and
 * goes elsewhere in the application.
 */

class FocusLossHandler2 implements FocusListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * States whether the focus listener should be ignored.
     */
    private boolean suppressed;
    
    /**
     * Creates a focus handler that deselects all items.
     */
    FocusLossHandler2(ProcedureCanvas canvas) {
        // Kept to clear and repaint the selection.
        editor = canvas;
    }
    
    /**
     * Toggles the suppressed state of the focus listener.
     */
    public void setSuppressed(boolean flag) {
        suppressed = flag;
    }
    
    /**
     * Tests whether the focus listener is currently suppressed.
     */
    public boolean isSuppressed() {
        return suppressed;
    }
    
    /**
     * @see FocusListener#focusLost(FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        // Walks up from the component receiving focus; if any ancestor is a dialog window, the
        // selection stays.
        Component opposite = e.getOppositeComponent();
        Component parent = opposite;
        while (parent != null) {
            if (parent instanceof DialogWindow) {
                return;
            }
            parent = parent.getParent();
        }
        // A null opposite, meaning focus left the window, keeps the selection; so does suppression
        // during popups.
        if (opposite != null
                && !isSuppressed()) {
            // The bounds are read before clearing, since clearing would lose them.
            Rectangle hl = editor.itemLayout.getSelectedBounds();
            editor.itemLayout.clearSelection();
            editor.repaintRegion(hl);
        }
    }
    
    /**
     * @see FocusListener#focusGained(FocusEvent)
     */
    public void focusGained(FocusEvent e) {}
    
}
