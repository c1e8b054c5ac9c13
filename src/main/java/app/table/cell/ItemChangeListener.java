package app.table.cell;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An item state change listener.
 */

class ItemChangeListener implements ItemListener {

	/**
	 * Owner.
	 */
	final ModelCellEditor owner;

	/**
	 * Constructs a new Item Change Listener.
	 * 
	 * @param owner Item Change Listener owner.
	 */

	ItemChangeListener(ModelCellEditor owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		// Keeps the browse button in step with the combo selection.
		owner.updateBrowseEnabled();
	}
}
