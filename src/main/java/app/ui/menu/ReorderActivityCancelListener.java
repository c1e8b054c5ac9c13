/*
 * Cancel handler: sets the dialog result to 2 and disposes the dialog without writing participant
 * ids.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReorderActivityCancelListener implements ActionListener {

	final ReorderActivityDialog owner;

	ReorderActivityCancelListener(ReorderActivityDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.setResult(2);
		owner.dispose();
	}
}
