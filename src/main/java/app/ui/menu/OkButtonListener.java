package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK of the Manage Generalization Sets dialog: applies the edits to the model and closes.
 */
class OkButtonListener implements ActionListener {
	final GeneralizationSetDialog owner;

	OkButtonListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.applyChanges();
		owner.close(0);
	}
}
