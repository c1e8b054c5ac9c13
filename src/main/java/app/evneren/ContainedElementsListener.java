/*
 * Forwards changes of the containedElements property to the owning node, which resynchronises its
 * child nodes.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ContainedElementsListener implements PropertyChangeListener {
	final SyncedChildrenNode owner;

	ContainedElementsListener(SyncedChildrenNode owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent pce) {
		// Events for other property names are ignored.
		if ("containedElements".equals(pce.getPropertyName())) {
			owner.syncChildNodes();
		}
	}
}
