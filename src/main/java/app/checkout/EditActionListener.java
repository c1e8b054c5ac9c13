/*
 * Action listener that makes the owning panel reload its projects whenever the action fires.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionListener implements ActionListener {
	final TeamworkPanel owner;

	EditActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.reloadProjects();
	}
}
