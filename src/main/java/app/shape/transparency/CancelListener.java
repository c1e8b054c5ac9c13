/*
 * Forwards the Cancel button's action to the dialog's onCancel, which marks the result cancelled
 * and closes the dialog.
 */
package app.shape.transparency;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final TransparencyDialog owner;

	CancelListener(TransparencyDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onCancel();
	}
}
