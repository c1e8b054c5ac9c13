package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The popup's Delete. */
class DeleteItemListener implements ActionListener {

	final StyleManagerPanel owner;

	DeleteItemListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.deleteStyle();
	}
}
