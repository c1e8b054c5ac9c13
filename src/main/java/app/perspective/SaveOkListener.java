/*
 * Calls confirm on the save dialog when fired; confirm closes the dialog only if the name field is
 * not empty.
 */
package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveOkListener implements ActionListener {
	final SavePerspectiveDialog dialog;

	SaveOkListener(SavePerspectiveDialog thisSavePerspectiveDialog) {
		dialog = thisSavePerspectiveDialog;
	}

	public void actionPerformed(ActionEvent aEvent) {
		dialog.confirm();
	}
}
