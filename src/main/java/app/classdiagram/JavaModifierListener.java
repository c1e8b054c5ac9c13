/*
 * Refreshes and repaints the owning compartment when "javaFinal", "javaSynchronized" or
 * "javaNative" changes, provided the view reports enumeration visible. Otherwise nothing happens,
 * whatever the property.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class JavaModifierListener implements PropertyChangeListener {
    final OperationCompartment owner;

    JavaModifierListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (owner.view.isEnumerationVisible()) {
            String propertyName = event.getPropertyName();
            if ("javaFinal".equals(propertyName) || "javaSynchronized".equals(propertyName) || "javaNative".equals(propertyName)) {
                owner.refresh();
                owner.view.repaint();
            }
        }
    }
}
