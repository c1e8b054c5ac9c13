/*
 * Action listener with the same effect as RootActionListener: passes the panel's window ancestor
 * from SwingUtilities.getRoot, or null, to canCommit.
 */
package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class UpdateRootActionListener implements ActionListener {
	final TeamworkPanel owner;

	UpdateRootActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.canCommit(SwingUtilities.getRoot(this.owner));
	}
}
