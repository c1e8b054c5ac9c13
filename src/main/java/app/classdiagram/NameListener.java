/*
 * Clears the owning compartment's selection whenever a "name" or "nickname" property changes;
 * other properties are ignored.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameListener implements PropertyChangeListener {
    final OperationCompartment owner;

    NameListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        if ("name".equals(propertyName) || "nickname".equals(propertyName)) {
            owner.clearSelection();
        }
    }
}
