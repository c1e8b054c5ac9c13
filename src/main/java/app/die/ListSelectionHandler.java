/*
 * On each list selection change, calls updateListSelection to refresh the description, preview and
 * action button.
 */
package app.die;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {

	final ItemListPanel panel;
	
	ListSelectionHandler(ItemListPanel parent) {
		this.panel = parent;
	}
	public void valueChanged(ListSelectionEvent e) {
		panel.updateListSelection();
	}
}
