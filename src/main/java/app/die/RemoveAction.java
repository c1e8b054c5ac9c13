package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected rows to the model's removed list. Files are deleted only when save() runs.
 */
class RemoveAction implements ActionListener {

	final ItemListPanel panel;
	
	RemoveAction(ItemListPanel parent) {
		this.panel = parent;
	}
	/**
	 * Invoked when an action occurs.
	 * @param e an event characterizing the action.
	 */
	public void actionPerformed(ActionEvent e) {
		panel.model.removeRows(panel.itemTable.getSelectedRows());
	}
}
