/*
 * Reset handler: re-sorts the dialog's rows from the stored ids, discarding moves that were not
 * saved.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReorderActivityResetListener implements ActionListener {
	
	final ReorderActivityDialog owner;
	
	ReorderActivityResetListener (ReorderActivityDialog _owner) {
		owner = _owner;
	}
	
	public void actionPerformed(ActionEvent actionevent) {
		owner.sortParticipants();
	}
	
}
