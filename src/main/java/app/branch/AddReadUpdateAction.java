/*
 * Button listener that forwards each click to the panel's addReadUpdate, which moves the selected
 * available users in with read and update rights.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddReadUpdateAction implements ActionListener {
	AddReadUpdateAction(ProjectUsersPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.addReadUpdate();
	}

	final ProjectUsersPanel owner;
}
