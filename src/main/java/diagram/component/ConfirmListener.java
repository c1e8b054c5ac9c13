/*
 * Forwards a click on the save dialog's Yes button to ProjectSaveDialog.confirm, which records
 * OK_OPTION and hides the dialog.
 */
package diagram.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {

	final ProjectSaveDialog dialog;

	ConfirmListener(ProjectSaveDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent arg0) {
		this.dialog.confirm();
	}

}
