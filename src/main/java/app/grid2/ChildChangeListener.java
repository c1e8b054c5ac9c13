/*
 * Keeps the procedure editor in step with changes to the children of the diagram model.
 * "childAdded" and "childRemoved" events carrying a "Procedure" element attach or remove that
 * element in the editor. Every handled event ends in a full refresh, and a removal also clears the
 * item selection and reports a reorder.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

/**
 * Listener that invalidates the procedure items in response to changes on the
 * diagram children.
 */

class ChildChangeListener implements PropertyChangeListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new listener on procedure editor property changes.
     */
    ChildChangeListener(ProcedureCanvas canvas) {
        editor = canvas;
    }
    
    /**
     * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent e) {
        final String name = e.getPropertyName();
        
        if ("childAdded".equals(name)) {
            Object arg = e.getNewValue();
            if (arg instanceof ModelElement3) {
                final ModelElement3 el = (ModelElement3) arg;
                if ("Procedure".equals(el.getModelType())) {
                    editor.attachProcedure(el);
                }
            }
            // The refresh runs even when the added value is not a model element or not a
            // procedure, so the layout follows every child addition.
            editor.refreshAll();
        }
        else if ("childRemoved".equals(name)) {
            Object arg = e.getNewValue();
            if (arg instanceof ModelElement3) {
                final ModelElement3 el = (ModelElement3) arg;
                if ("Procedure".equals(el.getModelType())) {
                    editor.removeChild(el);
                }
            }
            // The selection is cleared before the refresh so that no removed item stays selected
            // in the rebuilt layout.
            editor.itemLayout.clearSelection();
            editor.refreshAll();
            editor.notifyReordered();
        }
        else if ("reorderChild".equals(name)) {
            editor.refreshAll();
        }
    }
    
}
