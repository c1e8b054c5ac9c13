package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {

	final BranchTagDialog owner;

	OkListener(BranchTagDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Validation, creation and closing all happen in onOk; the dialog stays open on failure.
		owner.onOk();
	}
}
