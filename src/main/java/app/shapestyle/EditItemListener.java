package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The popup's Edit. */
class EditItemListener implements ActionListener {

	final StyleManagerPanel owner;

	EditItemListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.editStyle(false);
	}
}
