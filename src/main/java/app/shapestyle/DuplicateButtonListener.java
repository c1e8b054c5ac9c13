package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Duplicate button. */
class DuplicateButtonListener implements ActionListener {

	final StyleManagerPanel owner;

	DuplicateButtonListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.duplicateStyle();
	}
}
