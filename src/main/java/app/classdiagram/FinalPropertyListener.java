/*
 * Refreshes and repaints the owning compartment when a "final" property changes. This happens only
 * while the view reports enumeration visible; every other event is ignored.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FinalPropertyListener implements PropertyChangeListener {
    final OperationCompartment owner;

    FinalPropertyListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (owner.view.isEnumerationVisible() && "final".equals(event.getPropertyName())) {
            owner.refresh();
            owner.view.repaint();
        }
    }
}
