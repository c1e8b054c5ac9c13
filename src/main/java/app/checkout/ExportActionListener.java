package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports revisions using the panel's root window as parent.
 */
class ExportActionListener implements ActionListener {
	final TeamworkPanel owner;

	ExportActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.exportRevisions(this.owner.getRootWindow());
	}
}
