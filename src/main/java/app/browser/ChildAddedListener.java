/*
 * Relays only repository property changes named childAdded to FileListBase.onChildAdded, passing
 * the whole event on; events under any other property name are dropped.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChildAddedListener implements PropertyChangeListener {
    final FileListBase owner;

    ChildAddedListener(FileListBase owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if ("childAdded".equals(event.getPropertyName())) {
            owner.onChildAdded(event);
        }
    }
}
