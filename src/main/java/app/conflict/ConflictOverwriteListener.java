package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Overwrite listener for the conflict resolution panel.  
 */
class ConflictOverwriteListener implements ActionListener {
    /**
     * The panel that receives each press; fixed at construction.
     */
    final ConflictDetailPanel    panel;

    /**
     * Create the listener.
     * 
     * @param panel The owning component
     */
    ConflictOverwriteListener(ConflictDetailPanel panel) {
        this.panel = panel;
    }

    /**
     * Called when the button has been pressed.
     */
    public void actionPerformed(ActionEvent e) {
        // Each press resolves the current node of the panel by overwriting it and refreshes its
        // fields.
        this.panel.overwrite();
    }
}
