/*
 * Delegates every action event to the owning TeamworkPanel; the event object is not read, so every
 * source wired to it behaves alike.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refresh: reloads the project list, passing false.
 */
class HideActionListener implements ActionListener {
	final TeamworkPanel owner;

	HideActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.reloadWithFlag(false);
	}
}
