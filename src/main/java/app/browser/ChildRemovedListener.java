/*
 * Relays only repository property changes named childRemoved to FileListBase.onChildRemoved,
 * passing the whole event on; events under any other property name are dropped.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChildRemovedListener implements PropertyChangeListener {
    final FileListBase owner;

    ChildRemovedListener(FileListBase owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if ("childRemoved".equals(event.getPropertyName())) {
            owner.onChildRemoved(event);
        }
    }
}
