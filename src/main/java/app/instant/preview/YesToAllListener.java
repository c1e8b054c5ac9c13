/*
 * Handles the overwrite dialog's "Yes to all" button: it records RESULT_YES_TO_ALL in the dialog,
 * deactivates the dialog and closes it, assuming the event's dialog is an OverwriteDialog.
 */
package app.instant.preview;

import app.dialog.DialogActionEvent;
import app.dialog.DialogActionListener;

final class YesToAllListener implements DialogActionListener{

	public void actionPerformed(DialogActionEvent event) {
		((OverwriteDialog) event.getDialog()).result = OverwriteDialog.RESULT_YES_TO_ALL;
		((OverwriteDialog) event.getDialog()).setActive(false);
		event.getDialog().closeDialog();		
	}

}
