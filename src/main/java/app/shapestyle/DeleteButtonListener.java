package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Delete button. */
class DeleteButtonListener implements ActionListener {

	final StyleManagerPanel owner;

	DeleteButtonListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.deleteStyle();
	}
}
