/*
 * Turns property change events from a model element into pane updates. When the pane names a
 * collection property, only events for that property count: the pane rebinds its collection
 * listener to the event's new value and then redraws. When the pane names none, childAdded,
 * childRemoved and reorderChild events are relayed to the pane's collection listener.
 */
package app.cellview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

class ChildEventListener implements PropertyChangeListener {
    final DiagramPane owner;

    ChildEventListener(DiagramPane pane) {
        this.owner = pane;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propName = event.getPropertyName();
        String coll = owner.getPropertyName();
        if (coll != null) {
            if (propName.equals(coll)) {
                Object value = event.getNewValue();
                if (value instanceof ModelElementCollection) {
                    owner.refreshCollectionListenerOnly((ModelElementCollection) value);
                } else {
                    // A new value that is not a collection, including null, is passed on as null.
                    owner.refreshCollectionListenerOnly(null);
                }
                owner.refreshDisplay();
            }
        } else if ("childAdded".equals(propName)) {
            Object value = event.getNewValue();
            if (value instanceof ModelElement3) {
                ModelElement3 child = (ModelElement3) value;
                // The collection argument is null because the event carries only the child, in its
                // new value.
                owner.getCollectionListener(true).onChildAdded(null, child);
            }
        } else if ("childRemoved".equals(propName)) {
            Object value = event.getNewValue();
            if (value instanceof ModelElement3) {
                ModelElement3 child = (ModelElement3) value;
                owner.getCollectionListener(true).onChildRemoved(null, child);
            }
        } else if ("reorderChild".equals(propName)) {
            // A reorder redraws the display first and then reports a general change, since no
            // single child is involved.
            owner.refreshDisplay();
            owner.getCollectionListener(true).onChanged(null);
        }
    }
}
