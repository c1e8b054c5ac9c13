/*
 * Clears the compartment's selection on a name, nickname or specification change. On a
 * specification change it also moves the exception listener from the old specification to the new
 * one, updating the listener registry in step.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class SpecificationListener implements PropertyChangeListener {
    final OperationCompartment owner;

    SpecificationListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        if ("name".equals(propertyName) || "nickname".equals(propertyName)) {
            owner.clearSelection();
        } else if ("specification".equals(propertyName)) {
            owner.clearSelection();
            // A null old or new specification skips that side, so a first assignment only attaches
            // and a cleared specification only detaches. Non-null values must be ModelElement3.
            ModelElement3 oldSpec = (ModelElement3) event.getOldValue();
            if (oldSpec != null) {
                oldSpec.removePropertyChangeListener(owner.exceptionListener);
                owner.listenerRegistry.removeListener(owner.exceptionListener, oldSpec);
            }
            ModelElement3 newSpec = (ModelElement3) event.getNewValue();
            if (newSpec != null) {
                PropertyChangeListener exceptionListener = owner.getExceptionListener();
                newSpec.addPropertyChangeListener(exceptionListener);
                owner.listenerRegistry.addListener(exceptionListener, newSpec);
            }
        }
    }
}
