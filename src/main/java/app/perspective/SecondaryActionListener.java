package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener {
	final PerspectiveDialog dialog;

	SecondaryActionListener(PerspectiveDialog thisPerspectiveDialog) {
		dialog = thisPerspectiveDialog;
	}

	/**
	 * Runs the dialog's open action.
	 */
	public void actionPerformed(ActionEvent aEvent) {
		dialog.onOpen();
	}
}
