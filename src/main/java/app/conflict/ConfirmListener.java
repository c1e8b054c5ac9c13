/*
 * Forwards action events to the owning panel's confirmAction, which disposes a lifecycle created
 * for the currently shown item.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {

	final PropertyConflictPanel owner;
	
	ConfirmListener (PropertyConflictPanel owner) {
		this.owner = owner;
	}

	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.confirmAction();
	}

}
