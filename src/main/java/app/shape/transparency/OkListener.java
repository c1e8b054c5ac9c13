/*
 * Forwards the OK button's action to the dialog's onOk, which clears the cancelled flag and closes
 * the dialog.
 */
package app.shape.transparency;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
	final TransparencyDialog owner;

	OkListener(TransparencyDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onOk();
	}
}
