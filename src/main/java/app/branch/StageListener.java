package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Synchronizes the design patterns through the controller, anchored to the root component.
 */
class StageListener implements ActionListener {

	final TeamworkPanel owner;

	StageListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.syncDesignPatterns(owner.getRootComponent());
	}
}
