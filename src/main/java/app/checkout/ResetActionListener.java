package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads everything in the owning panel.
 */
class ResetActionListener implements ActionListener {
	final TeamworkPanel owner;

	ResetActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.reloadAll();
	}
}
