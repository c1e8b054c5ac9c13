/*
 * Handles the Cancel button: it records result 2 on the dialog and then closes it.
 */
package app.newdiagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
	final NewDiagramDialog dialog;

	CancelActionListener(NewDiagramDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		// The result is set before closing, so it is already in place when the dialog closes.
		dialog.setResult(2);
		dialog.closeDialog();
	}
}
