package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Edit button. */
class EditButtonListener implements ActionListener {

	final StyleManagerPanel owner;

	EditButtonListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.editStyle(false);
	}
}
