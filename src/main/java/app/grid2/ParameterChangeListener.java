/*
 * Keeps the procedure editor in step with changes to procedure parameters. Added or removed
 * "ProcedureParameter" children are attached or detached. Changes to name, nickname, order or
 * stereotypes refresh the editor, and stereotype collections are swapped from the old set to the
 * new one. Every event, handled or not, ends with a canvas repaint.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * Listener for changes on procedure parameters and their stereotypes.
 */

class ParameterChangeListener implements PropertyChangeListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new listener on procedure editor property changes.
     * 
     * @param canvas
     *            the view interacting with the parameters.
     */
    ParameterChangeListener(ProcedureCanvas canvas) {
        editor = canvas;
    }
    
    /**
     * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent e) {
        final String name = e.getPropertyName();
        
        // Added children are read from the new value and removed ones from the old value; children
        // of any other type get only the final repaint.
        if ("childAdded".equals(name)) {
            ModelElement3 el = (ModelElement3) e.getNewValue();
            String type = el.getModelType();
            if ("ProcedureParameter".equals(type)) {
                editor.attachParameter(el);
                editor.onDefaultDatabaseChanged();
            }
        }
        else if ("childRemoved".equals(name)) {
            ModelElement3 el = (ModelElement3) e.getOldValue();
            String type = el.getModelType();
            if ("ProcedureParameter".equals(type)) {
                editor.detachParameter(el);
                editor.onDefaultDatabaseChanged();
            }
        }
        else if ("name".equals(name) || "nickname".equals(name)) {
            editor.onDefaultDatabaseChanged();
        }
        else if ("reorderChild".equals(name)) {
            editor.onDefaultDatabaseChanged();
        }
        else if ("stereotypes".equals(name)) {
            editor.onDefaultDatabaseChanged();
            // The old collection is detached before the new one is attached; either side may be
            // null and is then skipped.
            ModelElementCollection old =
                    (ModelElementCollection) e.getOldValue();
            if (old != null) {
                editor.detachStereotypes(old);
            }
            ModelElementCollection repl =
                    (ModelElementCollection) e.getNewValue();
            if (repl != null) {
                editor.attachStereotypes(repl);
            }
        }
        editor.repaintCanvas();
    }
    
}
