package app.table.cell;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An item listener for combo elements.
 */

class ComboItemListener implements ItemListener {

	/**
	 * Handling.
	 */
	private boolean handling;

	/**
	 * Owner.
	 */
	final ComboCellEditor owner;

	/**
	 * Constructs a new Combo Item Listener.
	 * 
	 * @param owner Combo Item Listener owner.
	 */

	ComboItemListener(ComboCellEditor owner) {
		this.owner = owner;
	}

	/**
	 * Performed.
	 * 
	 * @param e E.
	 */
	public void itemStateChanged(ItemEvent e) {
		// Only selections commit; the deselect event of a change is ignored.
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		// Guards against the stop firing more selection events that would stop again.
		if (handling) {
			return;
		}

		handling = true;
		owner.stopCellEditing();
		handling = false;
	}
}
