package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs SVN cleanup on the current selection.
 */
class HelpListener implements ActionListener {

	final TeamworkPanel owner;

	HelpListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.openSelected();
	}
}
