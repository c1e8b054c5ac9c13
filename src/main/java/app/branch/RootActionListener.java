package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Commits the selected project, using the top-level window as parent, and resets the view when it
 * succeeds.
 */
class RootActionListener implements ActionListener {

	final TeamworkPanel owner;

	RootActionListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.showCommitDialogForItem(SwingUtilities.getRoot(owner),
				owner.getSelectedRevision())) {
			owner.resetView();
		}
	}
}
