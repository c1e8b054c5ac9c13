/*
 * Action listener that passes the panel's window ancestor from SwingUtilities.getRoot, or null
 * when the panel is in no window, to canCommit.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class RootActionListener implements ActionListener {
	final TeamworkPanel owner;

	RootActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.canCommit(SwingUtilities.getRoot(this.owner));
	}
}
