package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TertiaryActionListener implements ActionListener {
	final PerspectiveDialog dialog;

	TertiaryActionListener(PerspectiveDialog thisPerspectiveDialog) {
		dialog = thisPerspectiveDialog;
	}

	/**
	 * Runs the dialog's close action.
	 */
	public void actionPerformed(ActionEvent aEvent) {
		dialog.onClose();
	}
}
