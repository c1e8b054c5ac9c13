package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Close button, Enter and Escape. */
class CloseButtonListener implements ActionListener {

	final StyleManagerPanel owner;

	CloseButtonListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.closeDialog();
	}
}
