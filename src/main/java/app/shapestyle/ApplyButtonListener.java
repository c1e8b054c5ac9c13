package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Apply button. */
class ApplyButtonListener implements ActionListener {

	final StyleManagerPanel owner;

	ApplyButtonListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.applyStyles();
	}
}
