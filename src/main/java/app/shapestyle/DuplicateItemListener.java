package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The popup's Duplicate. */
class DuplicateItemListener implements ActionListener {

	final StyleManagerPanel owner;

	DuplicateItemListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.duplicateStyle();
	}
}
