package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tag: makes a tag of the selected project, with the panel's root window as parent.
 */
class ExportActionListener implements ActionListener {
	final TeamworkPanel owner;

	ExportActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.runImport(this.owner.getRootWindow());
	}
}
