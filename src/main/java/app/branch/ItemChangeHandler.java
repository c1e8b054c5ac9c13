/*
 * Item listener that forwards every selection change to the import dialog's updateImportState.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeHandler implements ItemListener {
	ItemChangeHandler(AbstractImportDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.updateImportState();
	}
	
	final AbstractImportDialog owner;
}
