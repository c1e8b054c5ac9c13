/*
 * Calls cancel on the save dialog when fired, which sets the result to 0 and closes the dialog.
 */
package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveCancelListener implements ActionListener {
	final SavePerspectiveDialog dialog;

	SaveCancelListener(SavePerspectiveDialog thisSavePerspectiveDialog) {
		dialog = thisSavePerspectiveDialog;
	}

	public void actionPerformed(ActionEvent aEvent) {
		dialog.cancel();
	}
}
