package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checks the selected project out again; on success rechecks status and repaints the list.
 */
class RepaintListener implements ActionListener {

	final TeamworkPanel owner;

	RepaintListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.recheckoutProject(owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.checkProjectStatus(true);
			owner.projectList.repaint();
		}
	}

}
