package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Check for Update: the panel asks the server for the selected project's latest revision. */
class RefreshActionListener implements ActionListener {
	final TeamworkPanel owner;

	RefreshActionListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void actionPerformed(ActionEvent ev) {
		this.owner.checkForUpdate();
	}
}
