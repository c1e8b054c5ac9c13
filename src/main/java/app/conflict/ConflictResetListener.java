package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reset listener for the conflict resolution panel.  
 */
class ConflictResetListener implements ActionListener {
    /**
     * The panel that receives each press; fixed at construction.
     */
    final ConflictDetailPanel    panel;

    /**
     * Create the listener.
     * 
     * @param panel The owning component
     */
    ConflictResetListener(ConflictDetailPanel panel) {
        this.panel = panel;
    }

    /**
     * Called when the button has been pressed.
     */
    public void actionPerformed(ActionEvent e) {
        // Each press discards the resolution of the current node of the panel and refreshes its
        // fields.
        this.panel.reset();
    }
}
