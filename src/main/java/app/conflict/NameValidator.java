/*
 * Runs the rename of an action item. It prompts for a new name, passes it to
 * StatusRules.renameItem, and shows any returned error text in an error dialog on the parent's
 * root window. Nothing is renamed when there is no item, the prompt is cancelled or the name is
 * unchanged.
 */
package app.conflict;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.filetree2.NameDialogs;
import app.filetree2.StatusRules;
import app.i18n.LanguageManager;
import merge.ActionNode;

/**
 * Checks name validity at item rename.
 */
public class NameValidator {

	public void validate(ActionNode item, Component parent) {
		String name = promptName(item, parent);
		// A null name means there was no item, the prompt was cancelled or the name stayed the
		// same.
		if (name != null) {
			StatusRules svn = new StatusRules();
			String error = svn.renameItem(item, name);
			// showError does nothing when renameItem returned null.
			showError(error, parent);
		}
	}

	private String promptName(ActionNode item, Component parent) {
		String name = null;
		if (item != null) {
			name = item.getCurrentName();
			String result = NameDialogs.promptRename(parent, name);
			// Typing the current name again counts the same as cancelling, so no rename is
			// attempted.
			if (result == null || result.equals(name)) {
				result = null;
			}
			return result;
		}
		return null;
	}

	private void showError(String error, Component parent) {
		if (error != null) {
			LanguageManager lm = LanguageManager.getInstance();
			Component wnd = SwingUtilities.getRoot(parent);
			Dialogs.showMessage(wnd, error, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Same as validate: prompt, rename and report.
	 */
	public void resolveRename(ActionNode item, Component parent) {
		validate(item, parent);
	}

}
