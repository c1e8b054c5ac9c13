package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The popup's Add. */
class AddItemListener implements ActionListener {

	final StyleManagerPanel owner;

	AddItemListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.createStyle();
	}
}
