/*
 * Refreshes and repaints the owning compartment on a "javaFinal" change. This happens only while
 * the view reports inherited visible; every other event is ignored.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class JavaFinalListener implements PropertyChangeListener {
    final OperationCompartment owner;

    JavaFinalListener(OperationCompartment compartment) {
        this.owner = compartment;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (owner.view.isInheritedVisible() && "javaFinal".equals(event.getPropertyName())) {
            owner.refresh();
            owner.view.repaint();
        }
    }
}
