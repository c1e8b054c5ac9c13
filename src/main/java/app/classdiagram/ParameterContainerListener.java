/*
 * Listens to a collection and clears the compartment's selection on start, add and remove. Added
 * children get the compartment's exception listener and removed ones lose it.
 */
package app.classdiagram;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;
import app.model.ValueSpecification;

class ParameterContainerListener implements MetaElementCollectionListener {
    final OperationCompartment owner;

    ParameterContainerListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void onDiagramStart(ModelElementCollection collection) {
        owner.clearSelection();
    }

    public void onChildAdded(ModelElementCollection collection, ModelElement3 child) {
        owner.clearSelection();
        // Selection is cleared before the cast. Each child must be a ValueSpecification, or the
        // cast throws after the clear.
        owner.addExceptionListener((ValueSpecification) child);
    }

    public void onChildRemoved(ModelElementCollection collection, ModelElement3 child) {
        owner.clearSelection();
        owner.removeExceptionListener((ValueSpecification) child);
    }
}
