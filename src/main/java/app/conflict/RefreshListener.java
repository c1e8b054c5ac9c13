/*
 * Re-runs the panel's refresh on every property change of the conflict it is registered on;
 * setConflict and dispose add and remove it.
 */
package app.conflict;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Property change listener that refreshes the panel */
class RefreshListener implements PropertyChangeListener 
{
	final ConflictPanel3 owner;

   RefreshListener(ConflictPanel3 owner) {
		this.owner = owner;
	}
	public void propertyChange(PropertyChangeEvent event) {
		owner.refresh();
	}
}
