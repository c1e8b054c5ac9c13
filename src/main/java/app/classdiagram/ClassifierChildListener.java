/*
 * Reacts to children added to or removed from a watched collection, and only ExternalReference
 * children matter. For those, the compartment refreshes if visible and then adds or removes its
 * listener on that reference. onDiagramStart does nothing.
 */
package app.classdiagram;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;
import app.model.ExternalReference;

class ClassifierChildListener implements MetaElementCollectionListener {
    final OperationCompartment owner;

    ClassifierChildListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void onDiagramStart(ModelElementCollection collection) {
    }

    public void onChildAdded(ModelElementCollection collection, ModelElement3 child) {
        // The refresh runs before the listener change in both add and remove.
        if (child instanceof ExternalReference) {
            owner.refreshIfVisible();
            owner.addExternalReferenceListener((ExternalReference) child);
        }
    }

    public void onChildRemoved(ModelElementCollection collection, ModelElement3 child) {
        if (child instanceof ExternalReference) {
            owner.refreshIfVisible();
            owner.removeExternalReferenceListener((ExternalReference) child);
        }
    }
}
