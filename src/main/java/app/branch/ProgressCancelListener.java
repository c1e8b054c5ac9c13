/*
 * Forwards a Cancel button press in a progress dialog to onCancelPressed, which ignores repeats
 * while cancelling.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ class ProgressCancelListener implements ActionListener {
	
	final ProgressDialog dialog;
	
	/*package*/ ProgressCancelListener(ProgressDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
        dialog.onCancelPressed();
	}
}
