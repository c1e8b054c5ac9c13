/*
 * Keeps an operation compartment in step with an element it watches. Parameter children that are
 * added or removed get the compartment's parameter listener attached or detached. A visibility
 * change may instead mark the diagram changed and reselect the compartment's row 1. Each attach
 * goes both onto the child and into the owner's listener registry.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class ChildVisibilityListener implements PropertyChangeListener {
    final OperationCompartment owner;

    ChildVisibilityListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        // Only children whose model type is "Parameter" get a listener. The new value must be a
        // non-null ModelElement3, or the cast or getModelType call fails.
        if ("childAdded".equals(propertyName)) {
            ModelElement3 addedChild = (ModelElement3) event.getNewValue();
            if ("Parameter".equals(addedChild.getModelType())) {
                PropertyChangeListener parameterListener = owner.getParameterListener();
                addedChild.addPropertyChangeListener(parameterListener);
                owner.listenerRegistry.addListener(parameterListener, addedChild);
            }
        } else if ("childRemoved".equals(propertyName)) {
            ModelElement3 removedChild = (ModelElement3) event.getOldValue();
            if ("Parameter".equals(removedChild.getModelType())) {
                owner.removeParameterListeners(removedChild);
            }
        } else if ("visibility".equals(propertyName)) {
            // Starts as true and is cleared in two cases. In diagram mode 2 it is cleared unless
            // the new value is "public". While showing all, it is cleared for a source whose
            // parent is not the root and whose visibility is neither "protected" nor "public". For
            // example, a nested "private" operation causes no update.
            boolean shouldMark = true;
            if (owner.diagram.getMode() == 2 && !"public".equals(event.getNewValue())) {
                shouldMark = false;
            }
            if (shouldMark && owner.diagram.isShowingAll()) {
                ModelElement3 source = (ModelElement3) event.getSource();
                if (source.getParent() != owner.diagram.getRoot()) {
                    String visibility = source.getModelPropertyAsStringSelection("visibility");
                    if (!"protected".equals(visibility) && !"public".equals(visibility)) {
                        shouldMark = false;
                    }
                }
            }
            if (shouldMark) {
                // Drops the cached bounds of row 1 before that row is selected, the diagram marked
                // changed, the operation row activated and the models revalidated.
                owner.view.rowBounds[1] = null;
                owner.view.compartments[1].setSelected(true);
                owner.diagram.markChanged("pDpCmc");
                owner.view.compartments[CompartmentPane.OPERATION_ROW].setActive(true);
                owner.view.setSelectionIndex(1);
                owner.view.revalidateModels();
            }
        }
    }
}
