package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the Manage Generalization Sets dialog: closes it; edits not applied are dropped.
 */
class CancelButtonListener implements ActionListener {
	final GeneralizationSetDialog owner;

	CancelButtonListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.close(1);
	}
}
