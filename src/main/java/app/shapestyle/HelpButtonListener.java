package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Help button. */
class HelpButtonListener implements ActionListener {

	final StyleManagerPanel owner;

	HelpButtonListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.showHelp();
	}
}
