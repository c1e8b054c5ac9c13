package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The popup's Import. */
class ImportItemListener implements ActionListener {

	final StyleManagerPanel owner;

	ImportItemListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.importStyles();
	}
}
