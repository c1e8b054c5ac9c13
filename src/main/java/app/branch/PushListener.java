package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Pushes the selected revision and rechecks status only when the push reports success.
 */
class PushListener implements ActionListener {

	final TeamworkPanel owner;

	PushListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.controller.pushItem(
				owner.getRootComponent(),
				owner.getSelectedRevision())) {
			owner.checkProjectStatus(true);
		}
	}
}
