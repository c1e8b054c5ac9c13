/*
 * Button listener that closes the dialog as cancelled, result 2, through cancelAndClose.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {

	final BranchDialogBase dialog;

	CancelAction(BranchDialogBase dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.cancelAndClose();
	}

}
