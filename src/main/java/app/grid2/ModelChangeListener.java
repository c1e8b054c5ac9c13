package app.grid2;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;

/**
 * Listens on element collection changes in order to refresh the procedure
 * editor.
 */

class ModelChangeListener
        implements MetaElementCollectionListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new listener for the specified procedure editor.
     */
    ModelChangeListener(ProcedureCanvas canvas) {
        // Each collection event refreshes this editor.
        editor = canvas;
    }
    
    /**
     * @see MetaElementCollectionListener#onOwnerChanged(ModelElementCollection)
     */
    public void onOwnerChanged(ModelElementCollection c) {
        // Changing the owner refreshes the editor without adding or removing any listeners.
        editor.onDefaultDatabaseChanged();
    }
    
    /**
     * @see MetaElementCollectionListener#onChildAdded(ModelElementCollection,
     *      ModelElement3)
     */
    public void onChildAdded(
            ModelElementCollection collection, ModelElement3 child) {
        // The refresh runs before the new child is attached.
        editor.onDefaultDatabaseChanged();
        // Attaching the new child keeps listener registration in step with the collection.
        editor.attachElement(child);
    }
    
    /**
     * @see MetaElementCollectionListener#onChildRemoved(ModelElementCollection,
     *      ModelElement3)
     */
    public void onChildRemoved(
            ModelElementCollection collection, ModelElement3 child) {
        // The refresh runs before detaching, so the removed child may still be listened to while
        // it happens.
        editor.onDefaultDatabaseChanged();
        // Detaching stops events from an element no longer in the collection.
        editor.detachElement(child);
    }
    
}
