package app.table.cell;

import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;

/**
 * A change listener stop adapter.
 */

class PropertyStopAdapter extends TabSelectionTask {

	/**
	 * Owner.
	 */
	final ModelCellEditor owner;

	/**
	 * Constructs a new Property Stop Adapter.
	 * 
	 * @param owner Property Stop Adapter owner.
	 * @param host Component host.
	 */

	PropertyStopAdapter(ModelCellEditor owner, ComponentHost host) {
		super(host);
		this.owner = owner;
	}

	/**
	 * The change listener task.
	 */
	@Override
	protected void onValueChanged() {
		super.onValueChanged();
		// Commits the owner's edit once the superclass has handled the change.
		owner.stopCellEditing();
	}
}
