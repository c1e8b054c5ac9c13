/*
 * Shows commit messages from the teamwork layer as modal dialogs over the panel's root window.
 * Information uses the translated title "Commit..." and errors use "Error". A null or empty
 * message shows nothing.
 */
package app.filetree2;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.teamwork2.MessageDisplayer;

class CommitCallback implements MessageDisplayer {
	
	final FileTreePanel this0;

	CommitCallback(FileTreePanel this0) {
		this.this0 = this0;
	}

	@Override
	public void showInfo(Component source, String message) {
		if (message == null || "".equals(message)) {
			return;
		}
		LanguageManager lm = LanguageManager.getInstance();
		Dialogs.showMessage(this0.getRootWindow(), message, lm.translate("Commit..."), JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public void showError(Component source, String message) {
		if (message == null || "".equals(message)) {
			return;
		}
		LanguageManager lm = LanguageManager.getInstance();
		Dialogs.showMessage(this0.getRootWindow(), message, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
	}
	
}
