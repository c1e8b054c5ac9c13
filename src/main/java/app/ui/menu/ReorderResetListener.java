/*
 * Reset handler: re-sorts the dialog's rows from the stored ids, discarding moves that were not
 * saved.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the dialog whose sortParticipants this handler calls.
 */
class ReorderResetListener implements ActionListener {
	
	final ReorderChoreographyDialog owner;
	
	ReorderResetListener (ReorderChoreographyDialog _owner) {
		owner = _owner;
	}
	
	public void actionPerformed(ActionEvent actionevent) {
		owner.sortParticipants();
	}
	
}
