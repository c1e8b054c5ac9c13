/*
 * When the animated panel's state changes during an animation, drops the pending state and stops
 * further steps, so finish leaves the newer state in place.
 */
package app.dock;

class StateResetListener implements java.beans.PropertyChangeListener {
	final MinimizeAnimation owner;

	StateResetListener(MinimizeAnimation owner) {
		this.owner = owner;
	}

	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		if (propName.equals("PROP_STATE")) {
			owner.setPendingState((String) null);
			owner.setAnimating(false);
		}
	}
}
