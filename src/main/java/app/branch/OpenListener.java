/*
 * Action handler that resets the owning panel's view through resetView on every event.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenListener implements ActionListener {

	final TeamworkPanel owner;

	OpenListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.resetView();
	}
}
