/*
 * Progress listener for an import started from the dialog. Errors appear in an error box, a change
 * closes the dialog, and info and refresh events are ignored.
 */
package app.connection;

import java.awt.Component;

import javax.swing.JOptionPane;

import teamwork.ui.ProgressListener;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class ImportCallbacks implements ProgressListener {
	final ImportProjectPanel owner;

	ImportCallbacks(ImportProjectPanel owner) { this.owner = owner; }
	
	public void showError(Component window, String message) {
		Dialogs.showMessage(window, message,
				LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
		// An "already exists" error for the current project name returns the user to the import
		// view with the name field focused, so another name can be entered.
		if ((message != null) && (message.indexOf("Project \"" + owner.getProjectName() + "\" already exists.") >= 0) ) {
			// 1: import view is shown
			if (owner.state != 1)
				owner.showImportView();
			owner.importHelper.focusNameField();
		}
	}
	public void showInfo(Component progressDialog, String message) {
	}
	public void onChanged() {
		owner.finishDialog();
	}
	public void onRefresh() {
	}
}
