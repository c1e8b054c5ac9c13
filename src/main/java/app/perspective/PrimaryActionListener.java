/*
 * Routes the action it is registered for to the dialog's onRemove method, passing on no event
 * details.
 */
package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener {
	final PerspectiveDialog dialog;

	PrimaryActionListener(PerspectiveDialog thisPerspectiveDialog) {
		dialog = thisPerspectiveDialog;
	}

	public void actionPerformed(ActionEvent aEvent) {
		dialog.onRemove();
	}
}
