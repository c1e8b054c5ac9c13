/*
 * Action handler that asks the owning panel to show the version history on every event.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener2 implements ActionListener {

	final TeamworkPanel owner;

	CloseListener2(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showVersionHistory();
	}
}
