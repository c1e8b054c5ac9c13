/*
 * Forwards every property change event, whatever its source or property name, to a refresh of the
 * owning property node.
 */
package app.diagram2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelChangeListener implements PropertyChangeListener {

    final ElementPropertyNode owner;
    
    ModelChangeListener(ElementPropertyNode owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        owner.refresh();
    }
}
