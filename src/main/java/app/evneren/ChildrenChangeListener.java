package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to the children of a synced node: a change of a child (such as its collection) syncs the
 * node's child nodes again.
 */
class ChildrenChangeListener implements PropertyChangeListener {

    final SyncedChildrenNode owner;

    ChildrenChangeListener(SyncedChildrenNode owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        owner.syncChildNodes();
    }
}
