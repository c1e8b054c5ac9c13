package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener on name and nickname changes that refreshes the procedure editor.
 */

class NameChangeListener implements PropertyChangeListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a name change listener for the specified procedure editor.
     * 
     * @param canvas
     *            a procedure editor panel.
     */
    NameChangeListener(ProcedureCanvas canvas) {
        // Kept so property changes can trigger a refresh of this editor.
        editor = canvas;
    }
    
    /**
     * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent e) {
        // Only changes to name or nickname cause a refresh; other properties are ignored.
        String type = e.getPropertyName();
        if ("name".equals(type) || "nickname".equals(type)) {
            // The refresh goes through onDefaultDatabaseChanged, the same path the other model
            // listeners use.
            editor.onDefaultDatabaseChanged();
        }
    }
    
}
