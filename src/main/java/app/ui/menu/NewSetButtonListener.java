package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.Generalization;

/**
 * New of the Manage Generalization Sets dialog: a new set, without members, named Set, Set2, ...
 */
class NewSetButtonListener implements ActionListener {
	final GeneralizationSetDialog owner;

	NewSetButtonListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.addSetWith(new Generalization[0]);
	}
}
