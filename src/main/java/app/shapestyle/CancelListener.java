package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel closes the dialog without applying. */
class CancelListener implements ActionListener {

	final ShapeStyleDialog owner;

	CancelListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.setResult(1);
		owner.closeDialog();
	}
}
