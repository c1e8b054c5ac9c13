package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Add button. */
class AddButtonListener implements ActionListener {

	final StyleManagerPanel owner;

	AddButtonListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.createStyle();
	}
}
