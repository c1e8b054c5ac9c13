/*
 * Passes each PROP_STATE change on a CategoryPanel to the controller's applyState, using the event
 * source as the panel; other properties are ignored.
 */
package app.dock;

class StateChangeListener implements java.beans.PropertyChangeListener {
	final DockStateController owner;

	StateChangeListener(DockStateController owner) {
		this.owner = owner;
	}

	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		if (propName.equals("PROP_STATE")) {
			owner.applyState((CategoryPanel) evt.getSource());
		}
	}
}
