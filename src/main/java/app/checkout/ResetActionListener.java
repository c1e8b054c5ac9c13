package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Update: the owning panel updates its selected project.
 */
class ResetActionListener implements ActionListener {
	final TeamworkPanel owner;

	ResetActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.reloadAll(this.owner);
	}
}
