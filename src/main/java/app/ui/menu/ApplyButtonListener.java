package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Apply of the Manage Generalization Sets dialog: applies the edits and keeps it open.
 */
class ApplyButtonListener implements ActionListener {
	final GeneralizationSetDialog owner;

	ApplyButtonListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.applyChanges();
	}
}
