/*
 * Forwards an OK button press in a progress dialog to onOkPressed, which notifies the model and
 * closes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*package*/ class ProgressOkListener implements ActionListener {
	
	final ProgressDialog dialog;
	
	/*package*/ ProgressOkListener(ProgressDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		dialog.onOkPressed();
	}
}
