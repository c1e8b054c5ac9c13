package app.die;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Only one row is needed here. updateDescription then narrows this so the last remaining row can't
 * be removed.
 */
class TableSelectionListener implements ListSelectionListener {

	final ItemListPanel panel;
	
	TableSelectionListener(ItemListPanel parent) {
		this.panel = parent;
	}
	/**
	 * Called whenever the value of the selection changes.
	 * @param e the event that characterizes the change.
	 */
	public void valueChanged(ListSelectionEvent e) {
		panel.removeButton.setEnabled(
			panel.itemTable.getTable().getSelectedRowCount() > 0);
		panel.updateDescription();
	}
}
