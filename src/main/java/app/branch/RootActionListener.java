package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Removes the selected revision, using the top-level window as parent, and resets the view when it
 * succeeds.
 */
class RootActionListener implements ActionListener {

	final TeamworkPanel owner;

	RootActionListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.removeItem(SwingUtilities.getRoot(owner),
				owner.getSelectedRevision())) {
			owner.resetView();
		}
	}
}
