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
		int[] rows = panel.itemTable.getSelectedRows();
		// Cleared first, so the panel keeps the edited description with its own row before the rows go.
		panel.itemTable.getTable().clearSelection();
		panel.model.removeRows(rows);
	}
}
