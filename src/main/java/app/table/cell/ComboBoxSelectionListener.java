package app.table.cell;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens for changes to a selection in a combo box and when the
 * selection changes, tell the cell editor to commit the change.
 */
class ComboBoxSelectionListener implements ItemListener {

	final DiagramListCellEditor owner;
	/**
	 * True while stopCellEditing runs, so selection events it causes do not stop editing again.
	 */
	private boolean updating;
	
	ComboBoxSelectionListener(DiagramListCellEditor owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		// A change of selection fires DESELECTED then SELECTED; only the second commits.
		if (event.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		// ignore events raised while editing is being stopped
		if (updating) {
			return;
		}
		// Not reset in a finally block, so an exception from stopCellEditing leaves later events
		// ignored.
		updating = true;
		owner.stopCellEditing();
		updating = false;
	}
}
