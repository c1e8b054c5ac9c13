package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tags the selected project; a null result means no tag was made, so no reload.
 */
class FetchListener implements ActionListener {

	final TeamworkPanel owner;

	FetchListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (null != owner.controller.createTag(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.reloadProjects();
		}
	}
}
