/*
 * Create button listener; validation, creation and closing all happen in the dialog's onCreate.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateAction implements ActionListener {

	final BranchDialogBase dialog;

	CreateAction(BranchDialogBase dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.onCreate();
	}

}
