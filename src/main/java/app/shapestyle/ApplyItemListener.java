package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The popup's Apply. */
class ApplyItemListener implements ActionListener {

	final StyleManagerPanel owner;

	ApplyItemListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.applyStyles();
	}
}
