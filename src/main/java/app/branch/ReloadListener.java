/*
 * Action handler that calls the panel's handleDrop with the root component on every event.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {

	final TeamworkPanel owner;

	ReloadListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleDrop(owner.getRootComponent());
	}
}
