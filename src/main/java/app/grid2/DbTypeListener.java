package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener on parameter name and database type changes that refreshes the
 * procedure editor.
 */

class DbTypeListener implements PropertyChangeListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a parameter name and database type update listener for the
     * specified procedure editor.
     * 
     * @param canvas
     *            a procedure editor panel.
     */
    DbTypeListener(ProcedureCanvas canvas) {
        // Kept so parameter changes can refresh this editor.
        editor = canvas;
    }
    
    /**
     * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent e) {
        // Only the name and dbType properties count; everything else is ignored.
        String type = e.getPropertyName();
        if ("name".equals(type) || "dbType".equals(type)) {
            // Both properties affect the displayed parameter text, so either one triggers a
            // refresh.
            editor.onDefaultDatabaseChanged();
        }
    }
    
}
