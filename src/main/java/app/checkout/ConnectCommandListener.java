package app.checkout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK accepts the dialog's choice.
 */
class ConnectCommandListener implements ActionListener {
	final ImportProjectDialog owner;

	ConnectCommandListener(ImportProjectDialog importProjectDialog) {
		this.owner = importProjectDialog;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.onOk();
	}
}
