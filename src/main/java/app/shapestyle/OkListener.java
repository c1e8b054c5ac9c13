package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK applies the look and closes the dialog. */
class OkListener implements ActionListener {

	final ShapeStyleDialog owner;

	OkListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.onOk();
	}
}
