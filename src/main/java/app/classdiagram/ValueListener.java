/*
 * On a "value" change, clears the compartment's selection and moves the owner-name listener from
 * the old value to the new one. Each move also updates the listener registry.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class ValueListener implements PropertyChangeListener {
    final OperationCompartment owner;

    ValueListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if ("value".equals(event.getPropertyName())) {
            owner.clearSelection();
            Object oldValue = event.getOldValue();
            // The instanceof tests skip null and values that are not ModelElement3. A change to or
            // from such a value therefore only clears the selection and touches one side.
            if (oldValue instanceof ModelElement3) {
                ((ModelElement3) oldValue).removePropertyChangeListener(owner.ownerNameListener);
                owner.listenerRegistry.removeListener(owner.ownerNameListener, oldValue);
            }
            Object newValue = event.getNewValue();
            if (newValue instanceof ModelElement3) {
                PropertyChangeListener ownerNameListener = owner.getOwnerNameListener();
                ((ModelElement3) newValue).addPropertyChangeListener(ownerNameListener);
                owner.listenerRegistry.addListener(ownerNameListener, newValue);
            }
        }
    }
}
