/*
 * Button listener that forwards each click to the panel's addReadOnly, which moves the selected
 * available users in with read-only rights.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddReadOnlyAction implements ActionListener {
	AddReadOnlyAction(ProjectUsersPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.addReadOnly();
	}

	final ProjectUsersPanel owner;
}
