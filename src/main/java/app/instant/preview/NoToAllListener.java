/*
 * Handles the overwrite dialog's "No to all" button: it records RESULT_NO_TO_ALL in the dialog,
 * deactivates the dialog and closes it, assuming the event's dialog is an OverwriteDialog.
 */
package app.instant.preview;

import app.dialog.DialogActionEvent;
import app.dialog.DialogActionListener;

final class NoToAllListener implements DialogActionListener{

	public void actionPerformed(DialogActionEvent event) {
		((OverwriteDialog) event.getDialog()).result = OverwriteDialog.RESULT_NO_TO_ALL;
		((OverwriteDialog) event.getDialog()).setActive(false);
		event.getDialog().closeDialog();
		
	}

}
