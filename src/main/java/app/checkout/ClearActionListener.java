package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Update: the owning panel updates its selected project.
 */
class ClearActionListener implements ActionListener {
	final TeamworkPanel owner;

	ClearActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.reloadAll(this.owner);
	}
}
