/*
 * Listener on the from end of an ElementEdgeNode. A "modelElementChanged" event makes the node
 * fire a structure change and then refresh; other properties are ignored.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FromChangeListener implements PropertyChangeListener {

    final ElementEdgeNode owner;

    FromChangeListener(ElementEdgeNode node) {
        this.owner = node;
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        final String propertyName = evt.getPropertyName();

        if ("modelElementChanged".equals(propertyName)) { //$NON-NLS-1$
            owner.fireStructureChanged();
            owner.refresh();
        }
    }
}
