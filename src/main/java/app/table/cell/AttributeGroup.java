package app.table.cell;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.dependents.ComponentHost;

/**
 * Follows the specification window that a properties cell opened: when it is closed by OK, the
 * cell's edit ends so that the table shows the new values; on Cancel or close the edit is
 * cancelled. Either way the listener detaches from the window.
 */
final class AttributeGroup implements PropertyChangeListener {

	final PropertiesCellEditor owner;

	final ComponentHost host;

	AttributeGroup(PropertiesCellEditor owner, ComponentHost host) {
		this.owner = owner;
		this.host = host;
	}

	public void propertyChange(PropertyChangeEvent e) {
		String name = e.getPropertyName();
		if ("okAction".equals(name)) {
			host.removePropertyChangeListener(this);
			owner.stopCellEditing();
		} else if ("cancelAction".equals(name) || "closeAction".equals(name)) {
			host.removePropertyChangeListener(this);
			owner.cancelCellEditing();
		}
	}
}
