/*
 * OK button handler. It warns and stops when no enabled page reports a change. Otherwise, once
 * every enabled page can close, it reloads the project, hands the updater result 0, saves the
 * dividers and disposes the dialog; if a page cannot close, it warns that conflicts remain.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.config2.ProductEnvironment;

class OkActionListener implements ActionListener {
	final CommitDialog dialog;

	OkActionListener(CommitDialog aThis) {
		this.dialog = aThis;
	}

	public void actionPerformed(ActionEvent e) {
		boolean hasChanges = false;
		Page[] pages = dialog.tabs.getPages();
		for (int i = 0; i < pages.length; i++) {
			Page page = pages[i];
			// Tree checking is requested only in the KIND_FILES and KIND_FIVE modes.
			boolean checkTree = dialog.mode == CommitDialog.KIND_FILES || dialog.mode == CommitDialog.KIND_FIVE;
			if (dialog.tabs.isEnabledAt(i)) {
				hasChanges = page.hasChanges(checkTree);
				if (hasChanges) {
					break;
				}
			}
		}

		if (!hasChanges) {
			Dialogs.showMessage(dialog.mainPanel, LanguageManager.getInstance().translate("Nothing change."), ProductEnvironment.getProductDisplayName(), JOptionPane.WARNING_MESSAGE);
			return;
		}

		if (dialog.isResolved()) {
			dialog.session.reloadProject();
			dialog.updater.setResult(0);
			dialog.updater.finish();
			dialog.saveDividers();
			dialog.dispose();
		} else {
			Dialogs.showMessage(dialog.mainPanel, "Please resolve the conflict(s).", "Conflict(s) found", JOptionPane.WARNING_MESSAGE);
		}
	}
}
