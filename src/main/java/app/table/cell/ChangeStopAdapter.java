package app.table.cell;

import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;

/**
 * A change listener stop adapter.
 */

class ChangeStopAdapter extends TabSelectionTask {

	/**
	 * Owner.
	 */
	final PropertiesCellEditor owner;

	/**
	 * Constructs a new Change Stop Adapter.
	 * 
	 * @param owner Change Stop Adapter owner.
	 * @param host Component host.
	 */

	ChangeStopAdapter(PropertiesCellEditor owner, ComponentHost host) {
		super(host);
		this.owner = owner;
	}

	/**
	 * Stops cell editing after the change has been handled.
	 */
	@Override
	protected void onValueChanged() {
		// The superclass handling runs first, so editing stops only after the host has processed
		// the change.
		super.onValueChanged();
		// Ends the owner's edit once the hosted component reports a value change.
		owner.stopCellEditing();
	}
}
