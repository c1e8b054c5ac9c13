package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Import button. */
class ImportButtonListener implements ActionListener {

	final StyleManagerPanel owner;

	ImportButtonListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.importStyles();
	}
}
