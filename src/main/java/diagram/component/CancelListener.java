/*
 * Forwards a click on the save dialog's No button to ProjectSaveDialog.cancel, which records
 * CANCEL_OPTION and hides the dialog.
 */
package diagram.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

	final ProjectSaveDialog dialog;

	CancelListener(ProjectSaveDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent arg0) {
		this.dialog.cancel();
	}

}
