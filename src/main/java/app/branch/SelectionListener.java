/*
 * List selection listener that rechecks project status with false only once the selection stops
 * adjusting, so a drag across rows triggers one check.
 */
package app.branch;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {

	final TeamworkPanel owner;

	SelectionListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			owner.checkProjectStatus(false);
		}
	}
}
