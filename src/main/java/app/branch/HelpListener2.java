/*
 * Action handler that opens the panel's current selection through openSelected on every event.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpListener2 implements ActionListener {

	final TeamworkPanel owner;

	HelpListener2(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.openSelected();
	}
}
