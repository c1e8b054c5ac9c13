package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Apply button. */
class ApplyListener implements ActionListener {

	final ShapeStyleDialog owner;

	ApplyListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.onApply();
	}
}
